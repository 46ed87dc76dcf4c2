/*
 * Reads the reply to a JSON POST started by JsonPostTask, checks the envelope's errCode and
 * delivers the outcome to the IResponse on the UI thread. Delivery goes through the notifier
 * runnables or a lambda. On errCode "0" it logs the request and the reply. It then either reports
 * bare success for simple requests, or parses the "body" field into the type HttpClient derives
 * from the callback's generic interface. Other codes, empty content, parse errors and network
 * failures reach the callback's onFailure with a code and a message.
 */
package app.net.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.dalderix.base.utils.Logger;
import com.dalderix.business.net.IResponse;

import common.util.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpCallback implements Callback {
    public final HttpClient client;
    public final IResponse callback;
    public final String url;
    public final String body;
    public final HttpRequest request;

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        ResponseBody body = response.body();
        // When the body is null, the method returns without calling the callback at all.
        if (body != null) {
            String content = null;
            // A read error leaves content null, and the check below then reports it as "Request
            // Error".
            try {
                content = body.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //Json 解析异常
            try {
                //解析出错，请求服务器异常
                if (content == null || TextUtils.isEmpty(content)) {
                    // Unreadable or empty content is reported as "Request Error" on the UI thread.
                    AppUtils.runOnUiThread(new FailureNotifier(this.callback, "-1", "Request Error"));
                    return;
                }
                //解析后的 Json 对象
                JSONObject json = new JSONObject(content);
                // optString gives "" for a missing field, so a reply without errCode takes the
                // failure branch with an empty code.
                String errCode = json.optString("errCode");
                if ("0".equals(errCode)) {
                    //转换为该模型需要的数据
                    String data = json.optString("body");
                    Locale locale = Locale.ENGLISH;
                    //格式化请求体，便于日志阅读
                    String formattedBody = this.body;
                    // Pretty-prints the sent body for the log only. Leading whitespace is skipped,
                    // and the first other character decides: "{" re-indents it as an object, "["
                    // as an array, and anything else leaves it unchanged. JsonPostTask always
                    // sends {"data":...}, so the object branch is the one that runs. A parse error
                    // keeps the raw text.
                    try {
                        int length = formattedBody.length();
                        for (int i = 0; i < length; i++) {
                            char c = formattedBody.charAt(i);
                            if (c == '{') {
                                formattedBody = new JSONObject(formattedBody).toString(4);
                                break;
                            }
                            if (c == '[') {
                                formattedBody = new JSONArray(formattedBody).toString(4);
                                break;
                            }
                            if (!Character.isWhitespace(c)) {
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Locale.ENGLISH keeps the formatting independent of the device locale; the
                    // url, the formatted body and the raw reply go on separate lines.
                    String message = String.format(locale, "%s\n%s\n%s", "Url - >" + this.url, "Body - >" + formattedBody, "Bubble Http response：" + content);
                    AppUtils.log(Logger.LogStyle.ERROR, "BUBBLE_HTTP", message);
                    //回调成功
                    IResponse callback = this.callback;
                    // With no callback, a successful reply is only logged.
                    if (callback == null) {
                        return;
                    }
                    // Simple requests never parse "body" and report success with null.
                    if (this.request.isSimpleRequest) {
                        AppUtils.runOnUiThread(new SuccessNotifier(callback));
                        return;
                    }
                    // A "body" starting with "[" is parsed as a List of the callback's type, and
                    // anything else as that class itself. For example, for CommodityConfigCallback
                    // an object "body" becomes a CommodityConfigs.
                    Object result = JSON.parseObject(data, data.startsWith("[") ? this.client.resolveListType(this.callback) : this.client.getType(this.callback));
                    IResponse target = this.callback;
                    // Parsing runs on the network thread; only the onSuccess call moves to the UI
                    // thread.
                    AppUtils.runOnUiThread(() -> target.onSuccess(result));
                } else {
                    String errMessage = json.optString("errMessage");
                    //请求服务器异常
                    IResponse callback = this.callback;
                    AppUtils.runOnUiThread(new FailureNotifier(callback, errCode, errMessage));
                }
            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
                //解析 Json 异常
                IResponse callback = this.callback;
                // A malformed envelope, or a body that does not parse into the callback's type, is
                // reported as code -1, "JSONException".
                AppUtils.runOnUiThread(new JsonFailureNotifier(callback));
            }

        }

    }

    public HttpCallback(HttpClient client, IResponse callback, String url, String body, HttpRequest request) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.body = body;
        this.request = request;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        IResponse callback = this.callback;
        AppUtils.runOnUiThread(new IOExceptionNotifier(callback, e));
    }
}
