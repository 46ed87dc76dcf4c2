/*
 * Feeds hand-built HTTP 200 answers to HttpCallback.onResponse on a separate thread, as OkHttp
 * would, and then runs the main looper so that anything the callback posts there is delivered. The
 * IResponse stub records every failure as code plus message and marks any failure that did not
 * arrive on the main thread. The test compares the recorded list with the expected outcomes.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalderix.business.data.vip.CommodityConfigs;
import com.dalderix.business.net.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers as OkHttp hands them over on its own thread, and what reaches the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallbackTest {
    private final List<String> failures = new ArrayList<>();
    private final IResponse<CommodityConfigs> callback = new IResponse<CommodityConfigs>() {
        @Override
        public void onSuccess(CommodityConfigs response) {
        }

        @Override
        public void onFailure(String code, String message) {
            boolean main = Looper.myLooper() == Looper.getMainLooper();
            // A failure delivered off the main thread would change the recorded text, so the
            // expected list also checks the thread.
            failures.add(code + " " + message + (main ? "" : " off the main thread"));
        }
    };

    private static void answer(IResponse<?> to, String content) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1/api").build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(content, HttpClient.MEDIA_TYPE)).build();
        HttpCallback http = new HttpCallback(HttpClient.InstanceHolder.instance, to, "/api", "{}",
                new HttpRequest.Builder().build());
        // The Call from newCall is never executed; it only fills onResponse's first argument.
        FutureTask<Void> okHttpThread = new FutureTask<>(() -> http.onResponse(HttpClient.client.newCall(request), response), null);
        new Thread(okHttpThread).start();
        // Blocks until onResponse returns. An exception thrown there surfaces here wrapped in
        // ExecutionException and fails the test.
        okHttpThread.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyAndUnparsableAnswersReachTheCallbackAsFailuresOnTheMainThread() throws Exception {
        answer(callback, "");
        answer(callback, "{\"errCode\":\"0\",\"body\":\"[not json\"}");
        answer(callback, "{\"errCode\":\"0\",\"body\":\"{\\\"configDtos\\\":5}\"}");
        // With no callback, an empty body must neither throw nor add an entry, which is why only
        // three failures are expected.
        answer(null, "");
        assertEquals(Arrays.asList("-1 Request Error", "-1 JSONException", "-1 JSONException"), failures);
    }
}
