/*
 * Shows a toast telling whether the download report succeeded. The constructor does not keep the
 * view model it receives.
 */
package app.wallpaper2;

import com.dalderix.business.net.IResponse;

public class DownloadReportResponse implements IResponse<Boolean> {

    public DownloadReportResponse(WallpaperViewModel viewModel) {
    }

    @Override
    public void onSuccess(Boolean data) {
        app.toast.ToastHelper.showToast("上报下载成功");
    }

    @Override
    public void onFailure(String code, String msg) {
        app.toast.ToastHelper.showToast("上报下载失败");
    }
}
