/*
 * Receives the social SDK's UMAuthListener callbacks and turns a completed authorization into a
 * login POST. onComplete reads profile fields from the returned map and sends them with a
 * LoginFlowResponse that wraps this listener. That response starts the chain through
 * LoginResponse, which reads the activity field set here. Errors and cancels close the dimmed
 * dialog only when that field is set.
 */
package app.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.http.BooleanResponseRelay;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.wallpaper.dialog.DimmedSingletonDialog;

import java.util.Map;
import java.util.Objects;

public class WechatAuthListener implements UMAuthListener {

    public static WechatAuthListener instance;

    /**
     * The login screen to finish on success; while it is null, errors and cancels leave the dialog
     * open.
     */
    public LoginCallback activity;

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        String profileImage = data.get("profile_image_url");
        // Only QQ maps to "qq"; every other platform is sent as "wx".
        String loginType = platform == SHARE_MEDIA.QQ ? "qq" : "wx";
        String nickname = data.get("screen_name"); //昵称
        String openid = data.get("openid");
        String gender = data.get("gender");//性别
        String unionid = data.get("unionid");//微信 unionid
        LoginFlowResponse response = new LoginFlowResponse(this);
        requestUserLogin4App(profileImage, loginType, nickname, openid,
                gender, unionid, response);
    }

    /**
     * 登录请求，性别：男 = 1，女 = 2，其他 = 0
     */
    private void requestUserLogin4App(String headImg, String loginType, String nickname, String openid,
                                      String sex, String wxUnionid, LoginFlowResponse response) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = "/wallpaper_service/api/register/userLogin";
        builder.put("headImg", headImg);
        builder.put("loginType", loginType);
        builder.put("nickname", nickname);
        builder.put("openid", openid);
        // Example: "男" sends 1, "女" sends 2, and null or any other text sends 0; Objects.equals
        // allows a null gender.
        builder.put("sex", Objects.equals(sex, "男") ? 1 : (Objects.equals(sex, "女") ? 2 : 0));
        builder.put("wxUnionid", wxUnionid);
        // The Boolean result reaches the LoginFlowResponse through BooleanResponseRelay.
        HttpClient.InstanceHolder.instance.post(builder.build(), new BooleanResponseRelay(response));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (null != activity) {
            DimmedSingletonDialog.dismissInstance();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        if (null != activity) {
            DimmedSingletonDialog.dismissInstance();
        }
    }
}
