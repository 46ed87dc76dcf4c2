package app.wallpaper.ui2;

/**
 * Holds the wallpaper host reference it is given and has no behaviour of its own.
 */
public final class PageHost {
    public final WallpaperHost.WallpaperHostRef host;

    public PageHost(WallpaperHost.WallpaperHostRef wallpaperHostRef) {
        this.host = wallpaperHostRef;
    }
}
