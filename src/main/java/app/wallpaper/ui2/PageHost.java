/*
 * Holds one final reference to a WallpaperPagerAdapter view holder, set once.
 */
package app.wallpaper.ui2;

public final class PageHost {
    public final WallpaperPagerAdapter.WallpaperViewHolder host;

    public PageHost(WallpaperPagerAdapter.WallpaperViewHolder wallpaperHostRef) {
        this.host = wallpaperHostRef;
    }
}
