/*
 * Stores each non-null wallpaper page the LiveData emits on the activity. Its entries are appended
 * to the end of the pager adapter's list, and only the inserted range is notified, so pages
 * already shown are not rebound.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.ui.WallpaperDetailActivity;
import common.util.AppUtils;

import java.util.List;
import java.util.Objects;

public final class WallpaperInfoObserver implements Observer {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object it) {
        WallpaperInfo data = (WallpaperInfo) it;
        Objects.requireNonNull(activity);
        if (data != null) {
            List dtos = data.wallpaperInfoDtos;
            // The data is stored even when there is no adapter or the entry list is empty.
            activity.wallpaperInfo = data;
            if (activity.pagerAdapter != null && !AppUtils.isEmpty(dtos)) {
                // Example: with 5 items already present and 3 new ones, the inserted range starts
                // at 5 with count 3 and covers positions 5 to 7.
                int insertIndex = activity.pagerAdapter.details.size();
                activity.pagerAdapter.details.addAll(dtos);
                activity.pagerAdapter.notifyItemRangeInserted(insertIndex, dtos.size());
            }
        }
    }

    public WallpaperInfoObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
