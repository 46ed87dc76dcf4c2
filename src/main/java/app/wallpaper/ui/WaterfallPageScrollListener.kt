/*
 * Same fling-time prefetch as WallpaperScrollListener, but for WaterfallPageFragment, using its
 * wallpaperInfo, tab and isLoaded.
 */
package app.wallpaper.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.util.AppUtils

class WaterfallPageScrollListener(
    val recyclerView: RecyclerView, val listFragment: WaterfallPageFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only settling scrolls, such as flings, are checked; a plain drag that ends in idle
        // triggers nothing.
        if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
            val position = (this.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            val wallpaperInfo = listFragment.wallpaperInfo
            // isLoaded is the in-flight guard; pageNum 3 and pageSize 10 give threshold 22, so
            // position 23 onward starts loading.
            if (wallpaperInfo.hasNextPage && !listFragment.isLoaded && position > wallpaperInfo.pageNum * wallpaperInfo.pageSize - 8) {
                AppUtils.log("准备预加载")
                listFragment.isLoaded = true
                listFragment.viewModel.loadNextPage(listFragment.tab, listFragment.wallpaperInfo)
            }
        }
    }
}
