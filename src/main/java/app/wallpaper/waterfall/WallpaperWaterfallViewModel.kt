/*
 * Fetches wallpaper pages for one tab and publishes them on LiveData, with first pages going to
 * firstPage and later pages to nextPage. Before posting, both loaders number every wallpaper by
 * its place across all pages. The collect LiveData and the shared collectInfo are written by
 * WallpaperCollectCallback rather than by this class.
 */
package app.wallpaper.waterfall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.util.AppUtils
import com.dalderix.business.data.MAX_LOAD_NUM
import com.dalderix.business.data.ThemeCollectInfo
import com.dalderix.business.data.WallpaperInfo
import com.dalderix.business.data.WallpaperTypeDetail
import com.dalderix.business.net.IResponse

class WallpaperWaterfallViewModel: ViewModel() {
    val firstPage = MutableLiveData<WallpaperInfo>()
    val nextPage = MutableLiveData<WallpaperInfo>()
    val collectSuccess = MutableLiveData<ThemeCollectInfo>()
    val collectFailure = MutableLiveData<ThemeCollectInfo>()
    /**
     * One instance is reused for every collect outcome, and callbacks mutate it before posting the
     * result of copy().
     */
    val collectInfo = ThemeCollectInfo()

    fun loadNextPage(wallpaperTab: WallpaperTypeDetail, wallpaperInfo: WallpaperInfo) {
        AppUtils.requestWallpaperList(
            wallpaperTab.type,
            wallpaperTab.categoryId,
            wallpaperInfo.pageNum + 1,
            MAX_LOAD_NUM,
            object : IResponse<WallpaperInfo> {
                override fun onSuccess(wallpaperInfo: WallpaperInfo) {
                    val info = wallpaperInfo
                    // The index is based on the pageNum in the response, not the one requested; if
                    // MAX_LOAD_NUM were 20, page 3 would number its items 40, 41, 42 and so on.
                    val startNumber = (info.pageNum - 1) * MAX_LOAD_NUM
                    var index = startNumber
                    for (wallpaper in info.wallpaperInfoDtos) {
                        wallpaper.index = index
                        index++
                    }
                    // postValue may be called from any thread, and if two values are posted before
                    // the main thread runs, observers get only the later one.
                    nextPage.postValue(info)
                }

                override fun onFailure(code: String, msg: String) {

                }
            })
    }

    fun loadFirstPage(wallpaperTab: WallpaperTypeDetail) {
        AppUtils.requestWallpaperList(
            wallpaperTab.type,
            wallpaperTab.categoryId,
            1,
            MAX_LOAD_NUM,
            object : IResponse<WallpaperInfo> {
                override fun onSuccess(wallpaperInfo: WallpaperInfo) {
                    val info = wallpaperInfo
                    val startNumber = (info.pageNum - 1) * MAX_LOAD_NUM
                    var index = startNumber
                    for (wallpaper in info.wallpaperInfoDtos) {
                        wallpaper.index = index
                        index++
                    }
                    firstPage.postValue(info)
                }

                override fun onFailure(code: String, msg: String) {

                }
            })
    }
}
