/*
 * Runs on the app thread pool. It wraps the request params in a "data" object and POSTs them as
 * JSON to the backend host plus the request's url path, using HttpClient's shared OkHttpClient. It
 * enqueues an HttpCallback that gets the full url and body, for logging and for handling the
 * result.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

import common.util.AppUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPostTask implements Runnable {
    public final HttpClient client;
    public final HttpRequest request;
    public final IResponse callback;

    public final void run() {
        HttpClient client = this.client;
        HttpRequest request = this.request;
        IResponse callback = this.callback;
        Request.Builder builder = new Request.Builder();
        //请求参数包装在 data 字段中
        JSONObject json = new JSONObject();
        try {
            // For example, params {"id":5} become the body {"data":{"id":5}}.
            json.put("data", request.params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = json.toString();
        RequestBody requestBody = RequestBody.create(HttpClient.MEDIA_TYPE, body);
        // request.url is a path appended to the fixed host, so it should start with "/".
        // The system property app.backend.host replaces the host, e.g. with the backend replacement.
        String url = new StringBuilder(AppUtils.backendHost("https://service.example")).append(request.url).toString();
        builder.post(requestBody);
        builder.url(url);
        Request okRequest = builder.build();
        Call call = HttpClient.client.newCall(okRequest);
        HttpCallback httpCallback = new HttpCallback(client, callback, url, body, request);
        // enqueue is asynchronous, so run returns before the reply arrives, and OkHttp calls
        // HttpCallback on its own thread.
        call.enqueue(httpCallback);
    }

    public JsonPostTask(HttpClient client, HttpRequest request, IResponse callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

}
