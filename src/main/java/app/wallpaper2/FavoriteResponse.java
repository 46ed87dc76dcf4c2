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
        d.e.a.j.l.b0.b.v0(favorited ? "成功收藏" : "取消收藏");
    }

    @Override
    public void onFailure(String code, String msg) {
        d.e.a.j.l.b0.b.v0("操作收藏失败");
        // On failure the favorite state reverts to the opposite of the requested value, posted
        // from any thread.
        viewModel.favoriteState.postValue(!favorited);
    }
}
