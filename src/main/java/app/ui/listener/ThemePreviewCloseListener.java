/*
 * Closes the theme preview when clicked by finishing the activity passed in, whatever view the
 * listener is attached to.
 */
package app.ui.listener;

import android.view.View;

import com.dalderix.business.ui.ThemePreviewActivity;

public final class ThemePreviewCloseListener implements View.OnClickListener {
    public final ThemePreviewActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public ThemePreviewCloseListener(ThemePreviewActivity activity) {
        this.activity = activity;
    }
}
