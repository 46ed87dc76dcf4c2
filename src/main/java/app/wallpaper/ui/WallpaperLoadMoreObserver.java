/*
 * Appends each next-page WallpaperInfo to the list fragment's adapter, keeping items and details
 * in step and counting pages, then closes the load-more state. When ads are shown, a
 * NextPageAdTask is queued on the shared executor after the insert; load-more is turned off once
 * the response reports no further page.
 */
package app.wallpaper.ui;

import androidx.lifecycle.Observer;

import app.thread.ThreadPools;
import app.wallpaper.ui2.NextPageAdTask;
import app.wallpaper.ui2.WallpaperListAdapter;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;

import java.util.List;

public final class WallpaperLoadMoreObserver implements Observer {
    public final WallpaperListFragment owner;

    public WallpaperLoadMoreObserver(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        WallpaperInfo info = (WallpaperInfo) obj;
        owner.currentWallpapers = info;
        WallpaperListAdapter adapter = owner.adapter;
        List<WallpaperInfoDetail> wallpaperInfoDtos = info.wallpaperInfoDtos;
        // page counts loaded pages from 1, which WallpaperListObserver restores on refresh; the
        // first load-more makes it 2.
        adapter.page++;
        // The old size is where the insert starts: with 20 cards shown and 20 new ones, positions
        // 20 to 39 are announced.
        int size = adapter.items.size();
        adapter.items.addAll(wallpaperInfoDtos);
        adapter.details.addAll(wallpaperInfoDtos);
        adapter.notifyItemRangeInserted(size, wallpaperInfoDtos.size());
        if (adapter.showAds) {
            ThreadPools pools = ThreadPools.SingletonHolder.instance;
            NextPageAdTask task = new NextPageAdTask(adapter);
            pools.executor.execute(task);
        }
        owner.binding.refreshLayout.finishLoadMore();
        // Clearing this lets WallpaperLoadMoreListener request the following page again.
        owner.setLoading(false);
        if (!info.hasNextPage) {
            // WallpaperRefreshListener enables it again on the next pull-down.
            owner.binding.refreshLayout.setEnableLoadMore(false);
        }
    }
}
