/*
 * Second step of login: stores the returned info as JSON under USER_LOGIN_INFO, then finishes the
 * attached login screen with a result code and closes the dimmed dialog. Null data or a failure
 * only closes the dialog.
 */
package app.login;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.net.IResponse;
import com.dalderix.business.ui.LoginActivity;

import app.wallpaper.dialog.DimmedSingletonDialog;

public class LoginResponse implements IResponse<LoginInfo> {

    public final LoginFlowResponse response;

    public LoginResponse(LoginFlowResponse response) {
        this.response = response;
    }

    @Override
    public void onSuccess(LoginInfo data) {
        if (null != data) {
            MMKVManager.getInstance().putString("USER_LOGIN_INFO", app.base.util.core.JsonUtils.toJson(data));
            // The screen comes from the listener linked through LoginFlowResponse. When it is
            // null, the info is still stored but the dialog stays open.
            LoginCallback callback = response.authListener.activity;
            if (null != callback) {
                // The cast requires every attached LoginCallback to be a LoginActivity; any other
                // type throws ClassCastException here.
                LoginActivity activity = (LoginActivity) callback;
                // Result code is 12 when wantGoVip is set, otherwise 8.
                activity.setResult(activity.wantGoVip ? 12 : 8);
                activity.finish();
                DimmedSingletonDialog.dismissInstance();
            }
        } else {
            DimmedSingletonDialog.dismissInstance();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        DimmedSingletonDialog.dismissInstance();
    }


}
