/*
 * Receives the list request for one row and fills it with a two-column grid. Success stores the
 * result on the holder and installs a new WallpaperListAdapter. A null, empty or failed result
 * shows the empty or error state and turns off refresh and load-more. All results are written to
 * the holder captured at bind time.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.wallpaper.ui2.WallpaperAdapter.WallpaperViewHolder;
import com.dalderix.base.ui.SmartRelativeLayout;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.net.IResponse;
import common.util.AppUtils;

/**
 * Like WallpaperListCallback, but it builds a WallpaperListAdapter and keeps it in
 * holder.detailAdapter.
 */
public class WallpaperGridCallback implements IResponse<WallpaperInfo> {
    public final WallpaperAdapter adapter;
    public final WallpaperViewHolder holder;

    public WallpaperGridCallback(WallpaperAdapter wallpaperAdapter, WallpaperViewHolder wallpaperViewHolder) {
        this.adapter = wallpaperAdapter;
        this.holder = wallpaperViewHolder;
    }

    @Override // com.dalderix.business.net.IResponse
    public void onFailure(String str, String str2) {
        SmartRelativeLayout stateLayout = this.holder.stateLayout;
        // A failure gets the same reset as an empty result: load-more and refresh disabled.
        stateLayout.post(() -> SmartRelativeLayout.showErrorState(stateLayout));
        this.holder.refreshLayout.setEnableLoadMore(false);
        this.holder.refreshLayout.setEnableRefresh(false);
    }

    @Override // com.dalderix.business.net.IResponse
    public void onSuccess(WallpaperInfo wallpaperInfo) {
        // A null result and an empty list are handled the same way.
        if (wallpaperInfo == null || AppUtils.isEmpty(wallpaperInfo.wallpaperInfoDtos)) {
            SmartRelativeLayout stateLayout = this.holder.stateLayout;
            stateLayout.post(() -> SmartRelativeLayout.showEmptyState(stateLayout));
            this.holder.refreshLayout.setEnableLoadMore(false);
            this.holder.refreshLayout.setEnableRefresh(false);
            return;
        }
        // Stored so RetryClickListener can find this row's data and category.
        this.holder.info = wallpaperInfo;
        // A new layout manager and adapter replace the previous ones on every success, so a rebind
        // starts from a fresh list.
        this.holder.recyclerView.setLayoutManager(new GridLayoutManager(this.holder.itemView.getContext(), 2));
        // The holder's position at this moment is passed to the new adapter together with this
        // adapter's launcher field.
        this.holder.detailAdapter = new WallpaperListAdapter(false, wallpaperInfo.wallpaperInfoDtos, this.holder.getAdapterPosition(), this.adapter.launcher);
        WallpaperViewHolder wallpaperViewHolder = this.holder;
        // On success the refresh and load-more flags are left as they were.
        wallpaperViewHolder.recyclerView.setAdapter(wallpaperViewHolder.detailAdapter);
    }
}
