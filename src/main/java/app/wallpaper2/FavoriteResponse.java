package app.wallpaper2;

import com.dalderix.business.net.IResponse;

public class FavoriteResponse implements IResponse<Boolean> {

    public final WallpaperViewModel viewModel;
    public final boolean favorited;

    public FavoriteResponse(WallpaperViewModel viewModel, boolean favorited) {
        this.viewModel = viewModel;
        this.favorited = favorited;
    }

    @Override
    public void onSuccess(Boolean data) {
        app.toast.ToastHelper.showToast(favorited ? "成功收藏" : "取消收藏");
        // true: the backend recorded the change (the observers treat false as failed).
        viewModel.favoriteState.postValue(true);
    }

    @Override
    public void onFailure(String code, String msg) {
        app.toast.ToastHelper.showToast("操作收藏失败");
        // Failure posts false, so the observer undoes the change; posted from any thread.
        viewModel.favoriteState.postValue(false);
    }
}
