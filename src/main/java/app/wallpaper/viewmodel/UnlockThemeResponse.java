/*
 * Shows a toast for the server's answer to a theme unlock. The success text, which includes the
 * theme ID, appears only when data is exactly Boolean.TRUE. Null or false data shows the failure
 * text, as does onFailure.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.net.IResponse;

import app.toast.ToastHelper;

/**
 * 解锁主题反馈
 */
public class UnlockThemeResponse implements IResponse<Boolean> {
    public final int themeId;
    public UnlockThemeResponse(WallpaperDetailViewModel rewardAd, int themeId) {
        this.themeId = themeId;
    }

    @Override
    public void onSuccess(Boolean data) {
        String msg = "新人永久解锁主题ID:" + themeId + "成功";
        ToastHelper.showToast(Boolean.TRUE.equals(data) ? msg : "新人永久解锁主题失败");
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        ToastHelper.showToast("新人永久解锁主题失败");
    }
}
