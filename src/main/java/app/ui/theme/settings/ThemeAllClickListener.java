/*
 * Click handler for applying the theme everywhere. It records ALL as the activity's current
 * operation, then applies all themes only when showVipPromptIfNeeded returns false.
 */
package app.ui.theme.settings;

import android.view.View;

import com.dalderix.business.data.theme.SetThemeOperation;
import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

public final class ThemeAllClickListener implements View.OnClickListener {
    public final AbstractThemeSettingActivity activity;

    public ThemeAllClickListener(AbstractThemeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the prompt check, so the operation is recorded even when the prompt is shown
        // instead.
        activity.currentOperation = SetThemeOperation.ALL;
        if (!activity.showVipPromptIfNeeded()) {
            activity.applyAllThemes();
        }
    }
}
