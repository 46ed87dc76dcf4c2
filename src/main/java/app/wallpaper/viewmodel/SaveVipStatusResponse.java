/*
 * Writes a fetched VIP status to UserStore only when nothing is stored yet or when isMember
 * differs from the stored value. For example, stored true and fetched true means no write. Null
 * data and failures do nothing.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;

import app.util.UserStore;

/**
 * 保存VIP状态
 */
public class SaveVipStatusResponse implements IResponse<UserVipStatus> {
    public SaveVipStatusResponse(WallpaperDetailViewModel models) {
    }

    @Override
    public void onSuccess(UserVipStatus data) {
        if (data != null) {
            UserVipStatus status = UserStore.getVipStatus();
            if (status == null || status.isMember != data.isMember) {
                UserStore.setVipStatus(data);
            }
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {

    }
}
