/*
 * Adds an Authorization header to each outgoing OkHttp request. The header value is a JSON object
 * of app, device and timing fields. intercept copies the request and fills the JSON: version name
 * and code, a millisecond timestamp, an MD5 signature from generateSignature, an AES-encrypted
 * device id, the package name, the tracking device id and the phone model. It then passes the
 * signed request down the chain. The shared AesCipher.instance is created here on first use.
 */
package app.net.http;

import android.os.Build;

import androidx.annotation.NonNull;

import com.dalderix.base.utils.Logger;
import com.reyun.tracking.sdk.Tracking;

import common.util.AppUtils;
import common.util.AppInfoUtils;

import app.util.AesCipher;
import app.util.Md5Utils;
import app.util.UserStore;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONObject;

public class SignHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        // Rebuilding the URL gives an equal copy, so the request still goes to the same address.
        HttpUrl url = request.url().newBuilder().build();
        Request.Builder builder = request.newBuilder();
        builder.url(url);


        JSONObject jsonObj = new JSONObject();
        try {
            // The same fixed product id goes under both the "prdId" and "prdid" keys. The version
            // code likewise goes under both "appVersionCode" and "cversion", so both spellings
            // always appear.
            String prdId = "1000";
            // One timestamp feeds both the "timestamp" field and the signature, so the two always
            // match.
            long currentTime = System.currentTimeMillis();
            jsonObj.put("prdId", prdId);
            jsonObj.put("prdid", prdId);
            jsonObj.put("appVersion", AppInfoUtils.getAppVersionName() );
            jsonObj.put("appVersionCode", String.valueOf(AppInfoUtils.getAppVersionCode()));
            jsonObj.put("cversion", String.valueOf(AppInfoUtils.getAppVersionCode()));
            jsonObj.put("cversionname", AppInfoUtils.getAppVersionName());
            jsonObj.put("timestamp", String.valueOf(currentTime));
            jsonObj.put("qaid", UserStore.getOaid());
            // The device id signed here is not sent as plain text; it appears only in encrypted
            // form as signatureD.
            String signature = generateSignature(prdId, AppInfoUtils.getDeviceId(), currentTime, "YOUR_SIGN_KEY");
            jsonObj.put("signature", signature);
            if (AesCipher.instance == null) {
                AesCipher.instance = new AesCipher();
            }
            jsonObj.put("signatureD", AesCipher.instance.encrypt(AppInfoUtils.getDeviceId(), "utf-8"));
            jsonObj.put("packageName", AppInfoUtils.getApp().getPackageName());
            jsonObj.put("reyunAccountId", Tracking.getDeviceId());

            String phoneType = Build.MODEL;
            if (phoneType != null) {
                // The pattern removes every whitespace character, not only the ends: "Pixel 7 Pro"
                // becomes "Pixel7Pro".
                String model = phoneType.trim().replaceAll("\\s*", "");
                jsonObj.put("phoneType", model);
            } else {
                jsonObj.put("phoneType", "");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        String signatureHead = jsonObj.toString();
        // addHeader appends, so an Authorization header already on the request stays next to this
        // one.
        builder.addHeader("Authorization", signatureHead);

        Request signRequest = builder.build();

        String message = "请求头：" + signRequest.headers();
        AppUtils.log(Logger.LogStyle.DEBUG, "SignHeaderInterceptor", message);

        return chain.proceed(signRequest);
    }


    /**
     * 对 URL 编码后的参数串做 MD5，生成请求签名
     */
    public final String generateSignature(String prdId, String deviceId, long timeStamp, String key) {
        String signature = null;
        try {
            // Example: prdId "1000", deviceId "abc", timestamp 12345 and key K give
            // "prdId=1000&deviceId=abc&timestamp=12345&key=K". URL-encoding turns each '=' into
            // %3D and each '&' into %26, and the MD5 is taken over that encoded text.
            String data = "prdId=" + prdId + "&" + "deviceId=" + deviceId + "&" + "timestamp=" + timeStamp + "&key=" + key;
            signature = URLEncoder.encode(data, "UTF-8");
            try {
                byte[] result = signature.getBytes();
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // If MD5 fails, signature keeps the URL-encoded text. Null is returned only when
                // the UTF-8 encoding step throws.
                signature = Md5Utils.toHex(md5.digest(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            AppUtils.log("生成请求头参数前面错误" + e);
        }
        return signature;
    }

}
