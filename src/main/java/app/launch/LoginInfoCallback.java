/*
 * Network callback that feeds a login lookup into LoginInfoViewModel: on success it may save the
 * info under USER_LOGIN_INFO, and in both cases observers of loginLiveData receive a value.
 */
package app.launch;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.net.IResponse;

import app.base.util.core.JsonUtils;
import common.util.AppUtils;

public class LoginInfoCallback implements IResponse<LoginInfo> {

  public final LoginInfoViewModel viewModel;

  public LoginInfoCallback(LoginInfoViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(LoginInfo info) {
    // store the login info when the device already has an account with a nickname
    if (null != info && !AppUtils.isEmpty(info.nickname)) {
      AppUtils.log("检测到该设备号在别处登陆过，存储信息");
      MMKVManager.getInstance().putString("USER_LOGIN_INFO", JsonUtils.toJson(info));
    }

    // Posted even when info is null or has no nickname, so observers always get a result.
    viewModel.loginLiveData.postValue(info);
  }

  @Override
  public void onFailure(String code, String message) {
    // Failure posts null, so observers can treat it like a missing account.
    viewModel.loginLiveData.postValue(null);
  }
}
