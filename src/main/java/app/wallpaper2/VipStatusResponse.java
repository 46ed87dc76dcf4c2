/*
 * Handles the VIP status query. Non-null data marks the user as VIP in the view model and stores
 * the status; null data and failures change nothing.
 */
package app.wallpaper2;

import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;

import app.util.UserStore;

public class VipStatusResponse implements IResponse<UserVipStatus> {

    public final WallpaperViewModel viewModel;

    public VipStatusResponse(WallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(UserVipStatus status) {
        if (null != status) {
            // True is posted whenever a status object arrives, whatever that object holds.
            viewModel.vipState.postValue(true);
            UserStore.setVipStatus(status);
        }
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
