/*
 * Handles the result of the third-party login request. On success it asks for the user's login
 * info and passes itself on, so the next step can reach the auth listener. On failure it closes
 * the dimmed dialog only when a screen is attached.
 */
package app.login;

import com.dalderix.business.net.IResponse;

import app.wallpaper.dialog.DimmedSingletonDialog;
import common.util.AppUtils;

public class LoginFlowResponse implements IResponse<Boolean> {

    /**
     * 第三方授权回调
     */
    public final WechatAuthListener authListener;

    public LoginFlowResponse(WechatAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onSuccess(Boolean data) {
        AppUtils.requestLoginInfo(new LoginResponse(this));
    }

    @Override
    public void onFailure(String code, String msg) {
        if (null != authListener.activity) {
            DimmedSingletonDialog.dismissInstance();
        }
    }
}
