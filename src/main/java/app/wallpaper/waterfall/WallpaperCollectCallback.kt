/*
 * Reports a collect request's outcome through the view model: it sets the shared collectInfo to
 * the requested state on success, or to its opposite on failure, along with the item index, then
 * posts a copy to collectSuccess or collectFailure.
 */
package app.wallpaper.waterfall

import com.dalderix.business.net.IResponse

class WallpaperCollectCallback(val viewModel: WallpaperWaterfallViewModel, val collect: Boolean, val position: Int) :
    IResponse<Boolean> {
    override fun onSuccess(result: Boolean) {
        viewModel.collectInfo.isCollect = collect
        viewModel.collectInfo.position = position
        viewModel.collectSuccess.postValue(viewModel.collectInfo.copy())
    }

    override fun onFailure(code: String, msg: String) {
        viewModel.collectInfo.isCollect = !collect
        viewModel.collectInfo.position = position
        viewModel.collectFailure.postValue(viewModel.collectInfo.copy())
    }
}
