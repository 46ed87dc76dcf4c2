/*
 * Treats each emission only as a signal. Whatever Boolean arrives, the activity runs its pending
 * action, so the value itself never changes what happens.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.dalderix.business.ui.WallpaperDetailActivity;

public final class WallpaperStateObserver implements Observer {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object it) {
        it = (Boolean)it;
        activity.runPendingAction();
    }

    public WallpaperStateObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
