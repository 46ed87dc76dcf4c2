/*
 * Posts a fetched non-null WallpaperType into the given view model's wallpaperType LiveData. Null
 * data and failures post nothing, so observers keep their previous value.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.net.IResponse;

public class WallpaperTypeResponse implements IResponse<WallpaperType> {

    public final BaseWallpaperViewModel viewModel;

    public WallpaperTypeResponse(BaseWallpaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(WallpaperType data) {
        // 处理成功响应
        if (data != null) {
            viewModel.wallpaperType.postValue(data);
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        // 处理失败响应
    }
}
