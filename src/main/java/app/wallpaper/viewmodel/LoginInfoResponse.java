/*
 * Network callback for login. A non-null LoginInfo is posted to the UserViewModel's loginInfo
 * LiveData, while null data and failures leave it unchanged.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.net.IResponse;

/**
 * 登陆模块
 */
public class LoginInfoResponse implements IResponse<LoginInfo> {
    public final UserViewModel viewModel;

    public LoginInfoResponse(UserViewModel models) {
        this.viewModel = models;
    }

    @Override
    public void onSuccess(LoginInfo data) {
        if (data != null) {
            viewModel.loginInfo.postValue(data);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {

    }
}
