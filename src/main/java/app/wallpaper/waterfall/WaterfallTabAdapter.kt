/*
 * Supplies one fragment per wallpaper tab to a ViewPager2, choosing the fragment class by the
 * style fixed at construction. setTabs replaces the whole tab list and triggers a refresh.
 * getItemId and containsItem both identify pages by categoryId, and they must agree so
 * FragmentStateAdapter can keep or discard saved pages correctly.
 */
package app.wallpaper.waterfall

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallpaper.ui.WallpaperListFragment
import app.wallpaper.ui.WallpaperTabFragment
import app.wallpaper.ui.WaterfallPageFragment
import com.dalderix.bubble.model.tab.WaterfallTabStyle
import com.dalderix.business.data.WallpaperTypeDetail

class WaterfallTabAdapter(fragment: Fragment, val style: WaterfallTabStyle) : FragmentStateAdapter(fragment) {
    val tabs = mutableListOf<WallpaperTypeDetail>()

    fun setTabs(tabs: List<WallpaperTypeDetail>) {
        if (this.tabs.isNotEmpty()) {
            this.tabs.clear()
        }
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setTabs is called again.
        this.tabs.addAll(tabs)
        // After this, pages whose ids no longer pass containsItem are removed along with their
        // saved state.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        // This when has no else branch, so adding a WaterfallTabStyle value will not compile until
        // a branch is added here.
        return when (style) {
            WaterfallTabStyle.STATIC -> {
                WallpaperListFragment(position, tabs[position])
            }
            WaterfallTabStyle.DYNAMIC -> {
                WallpaperTabFragment(position, tabs[position])
            }
            WaterfallTabStyle.THEME -> {
                WaterfallPageFragment(position, tabs[position])
            }
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * A page is known by its tab's categoryId, so a new tab list replaces the pages whose tab
     * changed even when the count stays the same.
     */
    override fun getItemId(position: Int): Long = tabs[position].categoryId.toLong()

    /**
     * Must use the same key as getItemId, so two tabs with the same categoryId would share one
     * page id.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { it.categoryId.toLong() == itemId }
}
