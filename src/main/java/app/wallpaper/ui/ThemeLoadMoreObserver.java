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
        owner.currentWallpapers = info;
        owner.binding.refreshLayout.h();
        // Re-enables ThemeRefreshListener, which skips loadMore while isLoading is true.
        owner.isLoading = false;
        if (!info.hasNextPage) {
            owner.binding.refreshLayout.r(false);
        }
    }

}
