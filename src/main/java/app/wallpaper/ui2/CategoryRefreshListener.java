/*
 * Refresh listener for the SmartRefreshLayout of a WallpaperCategoryAdapter.CategoryViewHolder. It
 * keeps the holder it was built for, and its callback reads that holder and the adapter's
 * sharedPool.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class CategoryRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final WallpaperCategoryAdapter.CategoryViewHolder owner;

    public CategoryRefreshListener(WallpaperCategoryAdapter.CategoryViewHolder themeHolderHostRef) {
        this.owner = themeHolderHostRef;
    }

    /**
     * The only observable effect of this callback is a NullPointerException when the owner
     * reference passed to the constructor was null.
     */
    @Override
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        WallpaperCategoryAdapter.CategoryViewHolder themeHolderHostRef = this.owner;
        // sharedPool is static on WallpaperCategoryAdapter, so the same pool is read whichever
        // holder refreshes.
        RecyclerView.RecycledViewPool recycledViewPool = WallpaperCategoryAdapter.sharedPool;
        Objects.requireNonNull(themeHolderHostRef);
    }
}
