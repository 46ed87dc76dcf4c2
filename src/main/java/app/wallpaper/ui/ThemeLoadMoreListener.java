/*
 * Turns the refresh layout's load-more gesture into a next-page request for the fragment's tab.
 */
package app.wallpaper.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class ThemeLoadMoreListener implements OnLoadMoreListener {
    public final WaterfallPageFragment owner;

    public ThemeLoadMoreListener(WaterfallPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        // skip while a page is still loading
        if (!owner.isLoaded()) {
            // wallpaperInfo is the newest response, stored by ThemeListObserver or
            // ThemeLoadMoreObserver; the latter resets the flag to false after appending.
            owner.viewModel.loadNextPage(owner.getTab(), owner.wallpaperInfo);
        }
    }
}
