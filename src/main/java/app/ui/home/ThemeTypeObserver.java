/*
 * Turns each wallpaper-type emission into tabs and pages for a ThemeFragment. A non-empty list is
 * appended to the fragment's wallpaperTypes, and a TabTextStyler is added to its TabLayout. A
 * TabLayoutMediator then binds the tabs to the pager with TabConfigurator. When the pager adapter
 * exists, the list becomes its tabs, and more than eight types reveal the end tab.
 */
package app.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.WallpaperTypeDetail;


import java.util.List;
import common.util.AppUtils;

public final class ThemeTypeObserver implements Observer {
    public final ThemeFragment owner;

    @Override 
    public final void onChanged(Object object) {
        // The cast assumes wallpaperType only ever emits a WallpaperType; any other value throws
        // ClassCastException.
        WallpaperType type = (WallpaperType)object;
        // Types are appended, not replaced, so every emission that gets past this check makes
        // wallpaperTypes longer.
        if (!AppUtils.isEmpty(type.wallpaperTypeDtos)) {
            owner.wallpaperTypes.addAll(type.wallpaperTypeDtos);
            TabLayout tabLayout = owner.binding.tabLayout;
            TabTextStyler listener = new TabTextStyler(owner);
            tabLayout.addOnTabSelectedListener(listener);
            // This runs after addAll because TabConfigurator reads wallpaperTypes by tab position.
            new com.google.android.material.tabs.TabLayoutMediator(tabLayout, owner.binding.viewPager,
                    new TabConfigurator(owner)).attach();
            List<WallpaperTypeDetail> wallpaperTypeDtos = type.wallpaperTypeDtos;
            // With no adapter the tabs are still built, but the pager gets no pages.
            if (owner.pagerAdapter != null) {
                // The limit equals the type count. For example, with 12 types, 12 pages are kept
                // on each side, which covers them all.
                owner.binding.viewPager.setOffscreenPageLimit(wallpaperTypeDtos.size());
                owner.pagerAdapter.setTabs(wallpaperTypeDtos);
                // 类型较多时显示末尾的展开按钮
                if (wallpaperTypeDtos.size() > 8) {
                    owner.binding.endTab.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    
    
    public ThemeTypeObserver(ThemeFragment owner) {
        this.owner = owner;
    }
}
