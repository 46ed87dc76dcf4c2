package app.wallpaper.ui;

import androidx.lifecycle.Observer;

import com.dalderix.business.data.WallpaperInfo;

public final class ThemeLoadMoreObserver implements Observer {
    public final WaterfallPageFragment owner;

    public ThemeLoadMoreObserver(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        WallpaperInfo info = (WallpaperInfo) obj;
        owner.wallpaperInfo = info;
        // The next page's cards go after the ones already shown.
        int size = owner.adapter.items.size();
        owner.adapter.items.addAll(info.wallpaperInfoDtos);
        owner.adapter.notifyItemRangeInserted(size, info.wallpaperInfoDtos.size());
        owner.binding.refreshLayout.finishLoadMore();
        // Re-enables ThemeLoadMoreListener, which skips loadMore while isLoading is true.
        owner.setLoaded(false);
        if (!info.hasNextPage) {
            owner.binding.refreshLayout.setEnableLoadMore(false);
        }
    }

}
