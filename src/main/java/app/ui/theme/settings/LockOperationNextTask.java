/*
 * Resumes a queued theme-setting sequence by asking the activity to apply its remaining operations
 * with the lock-screen flag. ThemeOperationResultTask posts it one second after the dim overlay is
 * shown.
 */
package app.ui.theme.settings;

import android.app.WallpaperManager;

import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

import java.util.List;

public final class LockOperationNextTask implements Runnable {
    public final AbstractThemeSettingActivity activity;
    /**
     * The same list the result task trims, stored as passed without copying.
     */
    public final List operations;

    public LockOperationNextTask(AbstractThemeSettingActivity activity, List operations) {
        this.activity = activity;
        this.operations = operations;
    }

    @Override
    public void run() {
        activity.applyThemeOperations(operations, WallpaperManager.FLAG_LOCK);
    }
}
