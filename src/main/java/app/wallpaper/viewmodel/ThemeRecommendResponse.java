/*
 * Posts recommended wallpaper details to WallpaperDetailViewModel.wallpaperDetails, but only when
 * the response exists and its wallpaperInfoDtos list is not empty. A null body, an empty list or a
 * failure posts nothing, so observers keep the previous value.
 */
package app.wallpaper.viewmodel;

import com.dalderix.business.data.NewStepRecommendTheme;
import com.dalderix.business.net.IResponse;

import common.util.AppUtils;

/**
 * 推荐壁纸
 */
public class ThemeRecommendResponse implements IResponse<NewStepRecommendTheme> {
    public final WallpaperDetailViewModel viewModel;

    public ThemeRecommendResponse(WallpaperDetailViewModel models) {
        viewModel = models;
    }


    @Override
    public void onSuccess(NewStepRecommendTheme data) {
        if (data != null) {
            if (!AppUtils.isEmpty(data.wallpaperInfoDtos)) {
                viewModel.wallpaperDetails.postValue(data.wallpaperInfoDtos);
            }
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {

    }
}
