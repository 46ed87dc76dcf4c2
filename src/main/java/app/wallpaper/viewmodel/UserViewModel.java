/*
 * Holds user state: LiveData for VIP status and for login info, filled by UserVipStatusResponse
 * and LoginInfoResponse, plus a token string that starts empty.
 */
package app.wallpaper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.vip.UserVipStatus;

/**
 * 用户信息
 */
public class UserViewModel extends ViewModel {
    public final MutableLiveData<UserVipStatus> vipStatus = new MutableLiveData<>();
    public final MutableLiveData<LoginInfo> loginInfo = new MutableLiveData<>();
    public String token = "";
}
