/*
 * Applies each WallpaperInfo emission to the list fragment's grid. While the refresh layout is
 * Refreshing, it ends the refresh and resets the existing adapter to the new first page: items and
 * details are replaced, page goes back to 1, and with ads enabled a FirstPageAdTask runs on the
 * shared executor. Otherwise it sets up the two-column grid, a new adapter wired back to the
 * fragment, and a scroll listener.
 */
package app.wallpaper.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.thread.ThreadPools;
import app.wallpaper.ui2.FirstPageAdTask;
import app.wallpaper.ui2.WallpaperListAdapter;
import app.main.layout.RefreshListBinding;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.WaterfallExtKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

public final class WallpaperListObserver implements Observer {
    public final WallpaperListFragment owner;

    public WallpaperListObserver(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        WallpaperInfo info = (WallpaperInfo) obj;
        // Kept so WallpaperLoadMoreListener hands the newest response to loadNextPage.
        owner.currentWallpapers = info;
        RefreshListBinding binding = owner.binding;
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // E0 holds the layout's current RefreshState
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
            WallpaperListAdapter adapter = owner.adapter;
            List<WallpaperInfoDetail> wallpaperInfoDtos = info.wallpaperInfoDtos;
            adapter.items.clear();
            adapter.items.addAll(wallpaperInfoDtos);
            // The detail screen gets details, so it starts again from the new first page too.
            adapter.details.clear();
            adapter.details.addAll(wallpaperInfoDtos);
            // WallpaperLoadMoreObserver adds one per appended page, so after this refresh and two
            // more pages, page is 3.
            adapter.page = 1;
            // A whole-list notify, since both the count and the contents change.
            adapter.notifyDataSetChanged();
            if (adapter.showAds) {
                ThreadPools pools = ThreadPools.SingletonHolder.instance;
                FirstPageAdTask task = new FirstPageAdTask(adapter);
                // The task receives the adapter after its lists are reset and runs on the pool's
                // executor, not the calling thread.
                pools.executor.execute(task);
            }
        } else {
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setHasFixedSize(true);
            recyclerView.setRecycledViewPool(WaterfallExtKt.getShareRecycledViewPool());
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            WallpaperListAdapter adapter = new WallpaperListAdapter(true, info.wallpaperInfoDtos, owner.getIndex(), owner.getDetailLauncher());
            // Stored on the fragment so later refresh and load-more emissions update this adapter
            // instead of building another.
            owner.adapter = adapter;
            adapter.listener = owner;
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new WallpaperScrollListener(recyclerView, owner));
        }
    }

}
