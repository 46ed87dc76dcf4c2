/*
 * Copies the left, top, right and bottom edges of the content layout into the preview activity's
 * dockRect, so code that reads dockRect sees where the layout sits in its parent.
 */
package app.ui.listener;

import com.dalderix.business.ui.ThemePreviewActivity;

public final class ThemePreviewBoundsUpdater implements Runnable {
    public final ThemePreviewActivity activity;

    @Override
    public final void run() {
        // View edges mean something only after layout has run. Before that, all four values are 0.
        activity.dockRect.set(activity.binding.contentLayout.getLeft(),
            activity.binding.contentLayout.getTop(),
            activity.binding.contentLayout.getRight(),
            activity.binding.contentLayout.getBottom());
    }

    public ThemePreviewBoundsUpdater(ThemePreviewActivity activity) {
        this.activity = activity;
    }
}
