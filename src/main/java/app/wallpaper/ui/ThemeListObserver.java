package app.wallpaper.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.ui2.WallpaperDetailAdapter;
import app.main.layout.RefreshListBinding;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WaterfallExtKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * On the first non-refreshing emission, builds the grid with a WallpaperDetailAdapter. While
 * Refreshing, it finishes the refresh and replaces the cards with the new page 1.
 */
public final class ThemeListObserver implements Observer {
    public final WaterfallPageFragment owner;

    public ThemeListObserver(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        WallpaperInfo info = (WallpaperInfo) obj;
        // Stored first so ThemeLoadMoreListener passes the newest response to loadMore.
        owner.wallpaperInfo = info;
        RefreshListBinding binding = owner.binding;
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // E0 holds the layout's current RefreshState
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
            // A pull-down reloads page 1, so the shown cards are replaced by it.
            owner.adapter.items.clear();
            owner.adapter.items.addAll(info.wallpaperInfoDtos);
            owner.adapter.notifyDataSetChanged();
        } else {
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setHasFixedSize(true);
            recyclerView.setRecycledViewPool(WaterfallExtKt.getShareRecycledViewPool());
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            WallpaperDetailAdapter adapter = new WallpaperDetailAdapter(info.wallpaperInfoDtos, owner);
            // Kept on owner because the collect observers notify rows through mAdapter.
            owner.adapter = adapter;
            adapter.clickListener = owner;
            recyclerView.setAdapter(adapter);
            // This is added on every build pass, so only the else branch should run per new
            // adapter.
            recyclerView.addOnScrollListener(new WaterfallPageScrollListener(recyclerView, owner));
        }
    }

}
