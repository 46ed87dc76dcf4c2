/*
 * Drives the wallpaper detail pager as pages change. Every selection starts playback of that page
 * through the activity's pager adapter. Reaching the last item can also start a backend request
 * for the tab's next page, sized by getMAX_LOAD_NUM, with the reply handed to a
 * WallpaperInfoResponse that wraps the activity's view model.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.dalderix.business.data.WaterfallExtKt;
import com.dalderix.business.ui.WallpaperDetailActivity;

import app.wallpaper2.WallpaperInfoResponse;
import common.util.AppUtils;

/**
 * Plays the selected page and, on the last page, asks the backend for the next page of the same
 * tab (WallpaperInfoObserver appends it).
 */
public final class WallpaperPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onPageSelected(int position) {
        activity.pagerAdapter.startPlayback(activity.binding.viewPager, position);
        // All four conditions must hold: the last index is showing (10 items means position 9),
        // tabInfo and wallpaperInfo are set, and the last reply said hasNextPage. Otherwise
        // nothing is requested.
        if (position == activity.pagerAdapter.getItemCount() - 1 && activity.tabInfo != null
                && activity.wallpaperInfo != null && activity.wallpaperInfo.hasNextPage) {
            AppUtils.requestWallpaperList(activity.tabInfo.type, activity.tabInfo.categoryId,
                    activity.wallpaperInfo.pageNum + 1, WaterfallExtKt.getMAX_LOAD_NUM(),
                    new WallpaperInfoResponse(activity.wallpaperViewModel));
        }
    }

    public WallpaperPageChangeCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
