/*
 * Shows one wallpaper tab as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped item. loadData wires WallpaperWaterfallViewModel's first and next page data
 * to observers, requests the first page of tabDetail and attaches the layout listeners. viewModel,
 * currentWallpapers and loading are public so those helpers and WallpaperScrollListener can share
 * them.
 */
package app.wallpaper.ui

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import app.callback.DetailCallback
import app.dialog.BindingFragment
import app.main.layout.RefreshListBinding
import app.wallpaper.ui2.WallpaperListAdapter
import app.wallpaper.waterfall.WallpaperWaterfallViewModel

import com.dalderix.business.data.WallpaperInfo
import com.dalderix.business.data.WallpaperInfoDetail
import com.dalderix.business.data.WallpaperTypeDetail
import com.dalderix.business.ui.WallpaperDetailActivity

import common.util.ActivityHolder

import android.view.LayoutInflater
import android.view.ViewGroup

class WallpaperListFragment(val index: Int, val tabDetail: WallpaperTypeDetail) : BindingFragment<RefreshListBinding>(),
    ActivityResultCallback<ActivityResult>, DetailCallback {
    lateinit var viewModel: WallpaperWaterfallViewModel
    lateinit var adapter: WallpaperListAdapter
    /**
     * lateinit: reading it before a page result is stored throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentWallpapers: WallpaperInfo
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment is created.
     */
    val detailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    /**
     * In-flight guard: WallpaperScrollListener sets it true before calling loadNextPage and skips
     * while it is true.
     */
    var loading = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun loadData() {
        getViewModel(this, WallpaperWaterfallViewModel::class.java).apply {
            viewModel = this
            // With the fragment as lifecycle owner, updates arrive only while it is active.
            firstPage.observe(this@WallpaperListFragment, WallpaperListObserver(this@WallpaperListFragment))
            nextPage.observe(this@WallpaperListFragment, WallpaperLoadMoreObserver(this@WallpaperListFragment))
        }
        viewModel.loadFirstPage(tabDetail)
        with(binding as RefreshListBinding) {
            refreshLayout.setOnRefreshListener(WallpaperRefreshListener(this@WallpaperListFragment))
            refreshLayout.setOnLoadMoreListener(WallpaperLoadMoreListener(this@WallpaperListFragment))
        }
    }

    override fun onActivityResult(result: ActivityResult?) {
        when (result?.resultCode) {
            Activity.RESULT_OK -> {

            }
        }
    }

    override fun onDetailLoaded(wallpaper: WallpaperInfoDetail) {
        // Throws ClassCastException unless details is an ArrayList; because ArrayList is
        // Serializable, it can go through putExtra.
        val details = adapter.details as ArrayList<WallpaperInfoDetail>
        val wallpapers = currentWallpapers
        val intent = Intent(ActivityHolder.getTopActivity(), WallpaperDetailActivity::class.java)
        intent.putExtra("WALLPAPERS", details)
        intent.putExtra("WALLPAPER_TAB_INFO", tabDetail)
        intent.putExtra("WALLPAPER_FULL_INFO", wallpapers)
        intent.putExtra("POSITION", wallpaper.index)
        // The detail activity's result returns to onActivityResult.
        detailLauncher.launch(intent)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
