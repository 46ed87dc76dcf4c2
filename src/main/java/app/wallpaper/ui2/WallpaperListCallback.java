package app.wallpaper.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallpaper.ui2.WallpaperAdapter.WallpaperViewHolder;
import com.dalderix.base.ui.SmartRelativeLayout;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.net.IResponse;
import common.util.AppUtils;

/**
 * Fills a row with a two-column WallpaperDetailAdapter. On failure it shows the error state.
 */
public class WallpaperListCallback implements IResponse<WallpaperInfo> {
    public final WallpaperViewHolder holder;

    public WallpaperListCallback(WallpaperAdapter wallpaperAdapter, WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override // com.dalderix.business.net.IResponse
    public void onFailure(String str, String str2) {
        SmartRelativeLayout stateLayout = this.holder.stateLayout;
        // A failure gets the same refresh-layout reset as an empty result.
        stateLayout.post(() -> SmartRelativeLayout.showErrorState(stateLayout));
        this.holder.refreshLayout.setEnableLoadMore(false);
        this.holder.refreshLayout.setEnableRefresh(false);
    }

    @Override // com.dalderix.business.net.IResponse
    public void onSuccess(WallpaperInfo wallpaperInfo) {
        // A null result or an empty list shows the empty state, posted to the layout's queue.
        // It also disables load-more and refresh on the refresh layout.
        if (wallpaperInfo == null || AppUtils.isEmpty(wallpaperInfo.wallpaperInfoDtos)) {
            SmartRelativeLayout stateLayout = this.holder.stateLayout;
            stateLayout.post(() -> SmartRelativeLayout.showEmptyState(stateLayout));
            this.holder.refreshLayout.setEnableLoadMore(false);
            this.holder.refreshLayout.setEnableRefresh(false);
            return;
        }
        this.holder.info = wallpaperInfo;
        this.holder.recyclerView.setLayoutManager(new GridLayoutManager(this.holder.itemView.getContext(), 2));
        this.holder.recyclerView.setAdapter(new WallpaperDetailAdapter(wallpaperInfo.wallpaperInfoDtos));
        // Load-more is enabled only for more than 10 items: 11 items pass true and 10 pass false.
        this.holder.refreshLayout.setEnableLoadMore(wallpaperInfo.wallpaperInfoDtos.size() > 10);
    }
}
