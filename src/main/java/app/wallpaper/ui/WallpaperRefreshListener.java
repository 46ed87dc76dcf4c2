package app.wallpaper.ui;

import d.j.a.b.b.a.f_2;
import d.j.a.b.b.c.e_2;

public final class WallpaperRefreshListener implements e_2 {
    public final WallpaperListFragment owner;

    public WallpaperRefreshListener(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(f_2 layout) {
        // skip while a page is still loading
        if (!owner.isLoading) {
            // Uses currentWallpapers as last stored by the list and load-more observers.
            owner.mViewModel.loadMore(owner.typeDetail, owner.currentWallpapers);
        }
    }
}
