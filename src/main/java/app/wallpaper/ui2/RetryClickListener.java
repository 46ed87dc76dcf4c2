/*
 * Handles the retry button of a wallpaper row. It switches the row's state layout to loading and,
 * when the adapter has a presenter and the row holds data, asks the presenter to load again.
 */
package app.wallpaper.ui2;

import android.view.View;

import app.wallpaper2.OnWallpaperResult;
import app.wallpaper.ui2.WallpaperAdapter.WallpaperViewHolder;
import com.dalderix.base.ui.SmartRelativeLayout;
import common.util.AppUtils;

public class RetryClickListener implements View.OnClickListener {
    public final WallpaperViewHolder holder;

    public RetryClickListener(WallpaperViewHolder wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public void onClick(View view) {
        SmartRelativeLayout stateLayout = this.holder.stateLayout;
        // Posted so the state change runs from the layout's message queue after the current click
        // handling.
        stateLayout.post(() -> SmartRelativeLayout.showLoadingState(stateLayout));
        WallpaperViewHolder wallpaperViewHolder = this.holder;
        // Without a presenter, or without stored info holding a non-empty list, only the loading
        // state is shown.
        if (wallpaperViewHolder.getWallpaperAdapter().presenter != null && wallpaperViewHolder.info != null && !AppUtils.isEmpty(this.holder.info.wallpaperInfoDtos)) {
            WallpaperViewHolder wallpaperViewHolder2 = this.holder;
            OnWallpaperResult presenter = wallpaperViewHolder2.getWallpaperAdapter().presenter;
            // The adapter position also indexes the stored wallpaper list to pick the category id;
            // for example, row 1 reads the second entry's categoryId.
            presenter.onResult(wallpaperViewHolder2.getAdapterPosition(), this.holder.info.wallpaperInfoDtos.get(this.holder.getAdapterPosition()).categoryId, this.holder.info);
        }
    }
}
