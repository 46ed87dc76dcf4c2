/*
 * Carries a url path, a JSON params object and two flags into HttpClient.post. JsonPostTask wraps
 * the params, and HttpCallback reads isSimpleRequest.
 */
package app.net.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数
 */
public class HttpRequest {

    /**
     * 请求 url
     */
    public final String url;

    /**
     * 请求参数
     */
    public final JSONObject params;

    /**
     * 是否需要加密
     */
    public boolean needAes;

    /**
     * 是否仅返回响应是否成功,而不需要返回 success 对应的具体类
     */
    public boolean isSimpleRequest;

    public HttpRequest(Builder builder) {
        url = builder.url;
        // The request holds the builder's own JSONObject, so later put calls on the builder also
        // change this request.
        this.params = builder.params;
        this.needAes = builder.needAes;
        this.isSimpleRequest = builder.isSimpleRequest;
    }

    @Override
    public String toString() {
        // method, host and headers are printed as the fixed values 0 and null.
        return "RequestBuilder{"
                + "method="
                + 0
                + ", url='"
                + url
                + '\''
                + ", host='"
                + null
                + '\''
                + ", params="
                + params
                + ", needAes="
                + needAes
                + ", isSimpleRequest="
                + isSimpleRequest
                + ", headers="
                + null
                + '}';
    }

    public static final class Builder {
        public String url;

        public boolean isSimpleRequest;
        public final JSONObject params = new JSONObject();

        /**
         * Defaults to true; isSimpleRequest defaults to false.
         */
        public boolean needAes = true;


        /**
         * A JSONException, for example from a NaN or infinite number, is printed and that pair is
         * skipped. Returns this so that calls can chain.
         */
        public Builder put(String key, Object o) {
            try {
                params.put(key, o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
