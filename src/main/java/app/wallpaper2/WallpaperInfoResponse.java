/*
 * Passes fetched wallpaper details to the view model's wallpaperInfo. postValue lets the callback
 * run on any thread, and failures are ignored.
 */
package app.wallpaper2;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.net.IResponse;

public class WallpaperInfoResponse implements IResponse<WallpaperInfo> {

    public final WallpaperViewModel viewModel;

    public WallpaperInfoResponse(WallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(WallpaperInfo data) {
        viewModel.wallpaperInfo.postValue(data);
    }

    @Override
    public void onFailure(String code, String msg) {

    }
}
