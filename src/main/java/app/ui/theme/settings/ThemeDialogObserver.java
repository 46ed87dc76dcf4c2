/*
 * Observer that treats each value as a boolean success flag. On true it closes the VIP dialog if
 * it is showing and then starts the setting operation; on false it does nothing.
 */
package app.ui.theme.settings;

import androidx.lifecycle.Observer;

import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

public final class ThemeDialogObserver implements Observer {
    public final AbstractThemeSettingActivity activity;

    public ThemeDialogObserver(AbstractThemeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // This is an unboxing cast, so a null or non-Boolean value throws here.
        boolean success = (boolean) o;
        if (success) {
            if (activity.vipDialog != null && activity.vipDialog.isShowing()) {
                activity.vipDialog.dismiss();
            }
            activity.startSettingOperation();
        }
    }
}
