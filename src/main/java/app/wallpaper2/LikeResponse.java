package app.wallpaper2;

import com.dalderix.business.net.IResponse;

public class LikeResponse implements IResponse<Boolean> {

    public final WallpaperViewModel viewModel;
    public final boolean liked;

    public LikeResponse(WallpaperViewModel viewModel, boolean liked) {
        this.viewModel = viewModel;
        this.liked = liked;
    }

    @Override
    public void onSuccess(Boolean data) {
        app.toast.ToastHelper.showToast(liked ? "成功点赞" : "取消点赞");
        // true: the backend recorded the change (the observers treat false as failed).
        viewModel.likedState.postValue(true);
    }

    @Override
    public void onFailure(String code, String msg) {
        app.toast.ToastHelper.showToast("操作点赞失败");
        // Failure posts false, so the observer undoes the change; postValue works off the main
        // thread.
        viewModel.likedState.postValue(false);
    }
}
