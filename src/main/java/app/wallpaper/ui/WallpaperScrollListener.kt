/*
 * Scroll listener that prefetches the next page for WallpaperListFragment when a fling brings the
 * list near the end of the loaded pages.
 */
package app.wallpaper.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.util.AppUtils

class WallpaperScrollListener(
    val recyclerView: RecyclerView, val listFragment: WallpaperListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
            val position = (this.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            val currentWallpapers = listFragment.currentWallpapers
            // Example: pageNum 2 and pageSize 20 give threshold 32, so a last visible position of
            // 33 triggers the request unless one is already running.
            if (currentWallpapers.hasNextPage && !listFragment.loading && position > currentWallpapers.pageNum * currentWallpapers.pageSize - 8) {
                AppUtils.log("准备预加载")
                listFragment.loading = true
                listFragment.viewModel.loadNextPage(
                    listFragment.tabDetail, listFragment.currentWallpapers
                )
            }
        }
    }
}
