/*
 * Handles banner taps on the theme detail page by opening ThemePreviewActivity, with the page's
 * themeInfo as the PREVIEW extra.
 */
package app.ui.listener;

import android.content.Intent;

import com.dalderix.business.ui.ThemeDetailActivity;
import com.dalderix.business.ui.ThemePreviewActivity;
import com.youth.banner.listener.OnBannerListener;

/**
 * A tap on any detail image opens the full-screen preview of the same theme.
 */
public final class ThemeBannerClickListener implements OnBannerListener<Object> {
    public final ThemeDetailActivity activity;

    @Override
    public final void OnBannerClick(Object data, int position) {
        Intent intent = new Intent(activity, ThemePreviewActivity.class);
        intent.putExtra("PREVIEW", activity.themeInfo);
        // Started from the detail activity itself, so the preview is placed on top of it.
        activity.startActivity(intent);
    }

    public ThemeBannerClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }
}
