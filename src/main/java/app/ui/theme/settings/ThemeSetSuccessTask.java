package app.ui.theme.settings;

import android.widget.Toast;

import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

import app.wallpaper.dialog.DimmedSingletonDialog;

/**
 * The UI-thread completion step for a single wallpaper set. It hides the dim overlay, shows a
 * success toast and tells the activity that the setting has finished.
 */
public final class ThemeSetSuccessTask implements Runnable {
    public final AbstractThemeSettingActivity activity;

    public ThemeSetSuccessTask(AbstractThemeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DimmedSingletonDialog.dismissInstance();
        Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
        activity.markSettingFinished();
    }
}
