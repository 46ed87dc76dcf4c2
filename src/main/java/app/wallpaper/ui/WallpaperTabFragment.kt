/*
 * Shows one wallpaper tab by fetching a WallpaperWaterfallViewModel in loadData, observing its
 * first page with WallpaperGridObserver and requesting that page for tabDetail. Unlike
 * WallpaperListFragment, it attaches no refresh, load-more or detail handling.
 */
package app.wallpaper.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import app.dialog.BindingFragment
import app.main.layout.RefreshListBinding
import app.wallpaper.waterfall.WallpaperWaterfallViewModel

import com.dalderix.business.data.WallpaperTypeDetail

class WallpaperTabFragment(val index: Int, val tabDetail: WallpaperTypeDetail) : BindingFragment<RefreshListBinding>(),
    ActivityResultCallback<ActivityResult> {
    lateinit var viewModel: WallpaperWaterfallViewModel
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment is created; results go to onActivityResult.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override fun loadData() {
        getViewModel(this, WallpaperWaterfallViewModel::class.java).apply {
            viewModel = this
            // The fragment is the lifecycle owner, so updates stop once it is destroyed.
            firstPage.observe(
                this@WallpaperTabFragment, WallpaperGridObserver(this@WallpaperTabFragment)
            )
        }
        viewModel.loadFirstPage(tabDetail)
    }

    override fun onActivityResult(result: ActivityResult) {

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
