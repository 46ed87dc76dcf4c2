/*
 * Asks the view model for the next page of the list fragment's tab detail whenever the layout
 * requests more, passing currentWallpapers so paging continues from the last response.
 */
package app.wallpaper.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class WallpaperLoadMoreListener implements OnLoadMoreListener {
    public final WallpaperListFragment owner;

    public WallpaperLoadMoreListener(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // skip while a page is still loading
        if (!owner.getLoading()) {
            // WallpaperLoadMoreObserver clears the loading flag after appending a page.
            owner.viewModel.loadNextPage(owner.getTabDetail(), owner.currentWallpapers);
        }
    }
}
