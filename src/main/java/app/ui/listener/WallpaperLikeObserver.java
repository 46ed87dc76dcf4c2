/*
 * Applies a like result to the wallpaper on the pager's current page. A false result flips that
 * item's like flag, moves likeNum by one the same way and notifies only that position with the
 * "CHANGE_LIKE" payload. Any result sets returnCategoryResult.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.wallpaper.ui2.WallpaperPagerAdapter;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.ui.WallpaperDetailActivity;

public final class WallpaperLikeObserver implements Observer {
    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object it) {
        Boolean result = (Boolean) it;
        if (activity.pagerAdapter != null) {
            int currentIndex = activity.binding.viewPager.getCurrentItem();
            WallpaperPagerAdapter adapter = activity.pagerAdapter;
            // The unboxing throws NullPointerException if the emission is null.
            boolean resultValue = result;
            // Only a false result toggles the like state of the current item
            if (!resultValue) {
                // currentIndex must be a valid index into details, or get throws
                // IndexOutOfBoundsException.
                WallpaperInfoDetail detail = adapter.details.get(currentIndex);
                // Example: an unliked item with likeNum 4 becomes liked with 5, and toggling back
                // restores 4.
                boolean liked = !detail.isLike();
                int likeNum = detail.likeNum;
                if (liked) {
                    likeNum++;
                } else {
                    likeNum--;
                }
                detail.likeNum = likeNum;
                detail.setLikeState(liked);
                adapter.notifyItemChanged(currentIndex, "CHANGE_LIKE");
            }
            // This is set whenever an adapter exists, whatever the result.
            activity.returnCategoryResult = true;
        }
    }

    public WallpaperLikeObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
