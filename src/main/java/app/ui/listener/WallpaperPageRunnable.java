/*
 * A deferred task that asks the wallpaper pager adapter to start playback for one page, using the
 * activity's view pager and the position fixed when the task was built.
 */
package app.ui.listener;

import com.dalderix.business.ui.WallpaperDetailActivity;

public final class WallpaperPageRunnable implements Runnable {
    public final WallpaperDetailActivity activity;
    public final int position;

    @Override
    public final void run() {
        // pagerAdapter must be set by the time this runs, or the call throws NullPointerException.
        activity.pagerAdapter.startPlayback(activity.binding.viewPager, position);
    }

    public WallpaperPageRunnable(WallpaperDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
