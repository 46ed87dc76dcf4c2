/*
 * Shows one wallpaper tab as a refreshable list, taking its data from WallpaperWaterfallViewModel.
 * loadData fetches the view model, attaches lifecycle-bound observer objects to the page and
 * collect LiveData, starts the first-page request and wires the refresh and load-more listeners.
 * onResult turns a collect toggle at an adapter position into an operate request. That request's
 * WallpaperCollectCallback writes the outcome back into the same view model, so it returns to this
 * fragment through the collect observers.
 */
package app.wallpaper.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.callback.DetailCallback
import app.callback.ResultCallback
import app.dialog.BindingFragment
import app.main.layout.RefreshListBinding
import app.wallpaper.ui2.WallpaperDetailAdapter
import app.wallpaper.waterfall.WallpaperCollectCallback
import app.wallpaper.waterfall.WallpaperWaterfallViewModel
import common.util.AppUtils
import com.dalderix.business.data.WallpaperInfo
import com.dalderix.business.data.WallpaperInfoDetail
import com.dalderix.business.data.WallpaperTypeDetail

class WaterfallPageFragment(index: Int, val tab: WallpaperTypeDetail) : BindingFragment<RefreshListBinding>(),
    ActivityResultCallback<ActivityResult>, DetailCallback, ResultCallback {

    var isLoaded: Boolean = false
    lateinit var viewModel: WallpaperWaterfallViewModel
    lateinit var adapter: WallpaperDetailAdapter
    lateinit var wallpaperInfo: WallpaperInfo

    init {
        // Registration happens in the constructor because androidx only accepts it before the
        // fragment is created, and results are delivered to onActivityResult.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    override fun onDetailLoaded(wallpaper: WallpaperInfoDetail) {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun loadData() {
        viewModel = getViewModel(this, WallpaperWaterfallViewModel::class.java)
        // Observers are bound to this fragment's lifecycle, so values posted from network
        // callbacks reach them only while it is at least started.
        viewModel.firstPage.observe(this, ThemeListObserver(this))
        viewModel.nextPage.observe(this, ThemeLoadMoreObserver(this))

        // Requests page 1 for this fragment's tab, and the result arrives through the firstPage
        // observer.
        viewModel.loadFirstPage(tab)
        binding.refreshLayout.setOnRefreshListener(ThemeRefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(ThemeLoadMoreListener(this))

        // These two LiveData are filled only by WallpaperCollectCallback, created in onResult.
        viewModel.collectSuccess.observe(this, ThemeCollectSuccessObserver(this))
        viewModel.collectFailure.observe(this, ThemeCollectFailedObserver(this))
    }

    override fun onActivityResult(result: ActivityResult?) {
        result?.resultCode
    }

    override fun onResult(position: Int, collect: Boolean) {
        // position must be inside adapter.items, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val id = adapter.items[position].id
        val index = adapter.items[position].index
        // collect is sent as 1 or 0, and the callback carries it with the item's cross-page index
        // so the outcome can be matched back to that wallpaper.
        AppUtils.requestOperate(
            id,
            2,
            if (collect) 1 else 0,
            3,
            WallpaperCollectCallback(viewModel, collect, index)
        )
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
