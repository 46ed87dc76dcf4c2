/*
 * Declares a hook that receives a loaded WallpaperInfoDetail.
 */
package app.callback

import com.dalderix.business.data.WallpaperInfoDetail

interface DetailCallback {
    fun onDetailLoaded(detail: WallpaperInfoDetail)
}
