/*
 * Reads adBinder at run time, not at construction; NewAdapterAdTask sends the same arguments as
 * the other two ad tasks.
 */
package app.wallpaper.ui2;

/**
 * Runnable that asks the adapter's adBinder to load an ad with fixed arguments.
 */
public final class NewAdapterAdTask implements Runnable {
    public final WallpaperListAdapter adapter;

    public NewAdapterAdTask(WallpaperListAdapter wallpaperListAdapter) {
        this.adapter = wallpaperListAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.adapter.adBinder.requestAd("YOUR_AD_CODE_ID", 3, 1, 0, 0);
    }
}
