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
        d.e.a.j.l.b0.b.v0(liked ? "成功点赞" : "取消点赞");
    }

    @Override
    public void onFailure(String code, String msg) {
        d.e.a.j.l.b0.b.v0("操作点赞失败");
        // Failure posts the opposite of the requested state to undo it; postValue works off the
        // main thread.
        viewModel.likedState.postValue(!liked);
    }
}
