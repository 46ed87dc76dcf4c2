/*
 * Click handler that builds a new SettingsDialog for the activity's current theme key on each
 * click, keeps it in the activity's settingDialog field and shows it.
 */
package app.ui.theme.settings;

import android.view.View;

import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

import app.wallpaper.dialog.SettingsDialog;

public final class ThemeDialogClickListener implements View.OnClickListener {
    public final AbstractThemeSettingActivity activity;

    public ThemeDialogClickListener(AbstractThemeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces the stored reference, and an earlier dialog is not dismissed here.
        activity.settingDialog = new SettingsDialog(activity, activity.getThemeKey());
        activity.settingDialog.show();
    }
}
