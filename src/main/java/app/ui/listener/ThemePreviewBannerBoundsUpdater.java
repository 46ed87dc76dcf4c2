/*
 * Each run overwrites bannerRect with the cover image's current edges, so the rect reflects the
 * layout as it was at the last run.
 */
package app.ui.listener;

import com.dalderix.business.ui.ThemePreviewActivity;

/**
 * Copies the cover image's current bounds into bannerRect.
 */
public final class ThemePreviewBannerBoundsUpdater implements Runnable {
    public final ThemePreviewActivity activity;

    @Override
    public final void run() {
        // The bounds are relative to the view's parent, and are all zero until the view has been
        // laid out.
        activity.bannerRect.set(activity.binding.coverImage.getLeft(),
            activity.binding.coverImage.getTop(),
            activity.binding.coverImage.getRight(),
            activity.binding.coverImage.getBottom());
    }

    public ThemePreviewBannerBoundsUpdater(ThemePreviewActivity activity) {
        this.activity = activity;
    }
}
