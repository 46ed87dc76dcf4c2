/*
 * Closes the wallpaper detail screen when clicked by finishing the activity passed in.
 */
package app.ui.listener;

import android.view.View;

import com.dalderix.business.ui.WallpaperDetailActivity;

public final class WallpaperCloseListener implements View.OnClickListener {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public WallpaperCloseListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
