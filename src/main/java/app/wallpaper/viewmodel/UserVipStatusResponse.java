/*
 * Posts a non-null VIP status into UserViewModel.vipStatus. postValue is used, so this callback
 * may run off the main thread. Null data and failures are ignored.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;

/**
 * 获取Vip状态
 */
public class UserVipStatusResponse implements IResponse<UserVipStatus> {
    public final UserViewModel viewModel;

    public UserVipStatusResponse(UserViewModel models) {
        this.viewModel = models;
    }

    @Override
    public void onSuccess(UserVipStatus data) {
        if (data != null) {
            viewModel.vipStatus.postValue(data);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {

    }
}
