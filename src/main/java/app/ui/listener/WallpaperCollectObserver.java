/*
 * Applies a collect result to the wallpaper on the pager's current page. A false result flips that
 * item's collected flag, moves collectionNum by one the same way and notifies only that position
 * with the "CHANGE_COLLECT" payload. Any result sets returnCategoryResult.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.wallpaper.ui2.WallpaperPagerAdapter;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.ui.WallpaperDetailActivity;

public final class WallpaperCollectObserver implements Observer {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object it) {
        Boolean result = (Boolean) it;
        if (activity.pagerAdapter != null) {
            int currentIndex = activity.binding.viewPager.getCurrentItem();
            WallpaperPagerAdapter adapter = activity.pagerAdapter;
            // The unboxing throws NullPointerException if the emission is null.
            boolean resultValue = result;
            // Only a false result toggles the collect state of the current item
            if (!resultValue) {
                // currentIndex must be a valid index into details, or get throws
                // IndexOutOfBoundsException.
                WallpaperInfoDetail detail = adapter.details.get(currentIndex);
                // Example: an uncollected item with collectionNum 10 becomes collected with 11,
                // and toggling again brings it back to uncollected with 10.
                boolean collected = !detail.isCollected();
                int collectionNum = detail.collectionNum;
                if (collected) {
                    collectionNum++;
                } else {
                    collectionNum--;
                }
                detail.collectionNum = collectionNum;
                detail.setCollectionState(collected);
                adapter.notifyItemChanged(currentIndex, "CHANGE_COLLECT");
            }
            // This is set whenever an adapter exists, even when the result changed nothing.
            activity.returnCategoryResult = true;
        }
    }

    public WallpaperCollectObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
