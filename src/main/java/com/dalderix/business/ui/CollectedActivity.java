/*
 * Shows a title bar over a tab strip and a horizontal pager with two tabs, static and dynamic
 * wallpapers. initView builds the tab list and hands it to a WallpaperAdapter, with this activity
 * as its OnWallpaperResult. It then links the TabLayout to the ViewPager2 through a
 * TabLayoutMediator. inflateBinding supplies the three views as a TabPagerBinding, which every
 * other method casts the inherited binding back to.
 */
package com.dalderix.business.ui;

import app.ui.listener.UnlockTabConfigurator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.business.adapter.WallPaperType;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.R;

import com.google.android.material.tabs.TabLayoutMediator;
import app.wallpaper.ui2.WallpaperAdapter;
import ui.layout.TabPagerBinding;
import app.wallpaper2.OnWallpaperResult;
import app.ui.listener.CollectedTabListener;

import java.util.ArrayList;

public class CollectedActivity extends BaseBindingActivity implements OnWallpaperResult {

    public WallpaperAdapter pagerAdapter;

    @Override
    public void initView() {
        // The adapter receives the types in this order: STATIC first, DYNAMIC second.
        ArrayList<WallPaperType> tabList = new ArrayList<>();
        tabList.add(WallPaperType.STATIC);
        tabList.add(WallPaperType.DYNAMIC);
        // The leading int is 1 on this screen, while the liked and download screens pass 2 and 3
        // with otherwise matching setup. The third argument is null.
        pagerAdapter = new WallpaperAdapter(1, tabList, null, this);
        ((TabPagerBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((TabPagerBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((TabPagerBinding) binding).tabLayout.addOnTabSelectedListener(new CollectedTabListener(this));
        // attach has to come after setAdapter, because TabLayoutMediator throws
        // IllegalStateException if the ViewPager2 has no adapter yet. Once attached, it makes one
        // tab per adapter item and lets UnlockTabConfigurator set each one up.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(((TabPagerBinding) binding).tabLayout,
                ((TabPagerBinding) binding).viewPager, new UnlockTabConfigurator(this));
        tabLayoutMediator.attach();
    }

    @Override
    public View getBackView() {
        return ((TabPagerBinding) binding).titleBar.getBack();
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_collected, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.title_bar;
        // Lookups run in the order title bar, tab layout, pager. Each success moves missingId on
        // to the next ID, so the exception names the first view not found.
        CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // fails here with ClassCastException rather than with the missing-view error.
                    return new TabPagerBinding((ConstraintLayout) view, titleBar, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResult(int resultCode, int currentType, WallpaperInfo wallpaperInfo) {
    }
}
