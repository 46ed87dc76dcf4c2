/*
 * Load-more listener for the SmartRefreshLayout of a WallpaperCategoryAdapter.CategoryViewHolder.
 * It keeps the holder it was built for, and its callback reads that holder and the adapter's
 * sharedPool.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class CategoryLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final WallpaperCategoryAdapter.CategoryViewHolder owner;

    public CategoryLoadMoreListener(WallpaperCategoryAdapter.CategoryViewHolder themeHolderHostRef) {
        this.owner = themeHolderHostRef;
    }

    /**
     * The only observable effect of this callback is a NullPointerException when the owner
     * reference passed to the constructor was null.
     */
    @Override
    public final void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        WallpaperCategoryAdapter.CategoryViewHolder themeHolderHostRef = this.owner;
        // sharedPool is a static field of WallpaperCategoryAdapter, so every holder reads the same
        // pool.
        RecyclerView.RecycledViewPool recycledViewPool = WallpaperCategoryAdapter.sharedPool;
        Objects.requireNonNull(themeHolderHostRef);
    }
}
