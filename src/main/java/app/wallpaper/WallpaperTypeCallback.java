/*
 * Network callback that publishes a fetched WallpaperType into the LiveData of WallpaperViewModel.
 */
package app.wallpaper;

import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.net.IResponse;

public class WallpaperTypeCallback implements IResponse<WallpaperType> {

  public final WallpaperViewModel viewModel;

  public WallpaperTypeCallback(WallpaperViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onSuccess(WallpaperType wallpaperType) {
    // A null result posts nothing, so observers keep the previous value and get no callback.
    if (null != wallpaperType) {
      viewModel.wallpaperType.postValue(wallpaperType);
    }
  }

  @Override
  public void onFailure(String code, String message) {

  }
}
