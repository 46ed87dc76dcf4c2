/*
 * Shows a title bar over a tab strip and a horizontal pager with three tabs: static, dynamic and
 * theme wallpapers. initView gives the tab list to a WallpaperAdapter, with this activity as the
 * OnWallpaperResult. It then joins the TabLayout and ViewPager2 with a TabLayoutMediator.
 * inflateBinding builds the ContentTabBinding that all the other methods cast the inherited
 * binding to.
 */
package com.dalderix.business.ui;

import app.ui.listener.UnlockTabConfigurator;
import app.ui.listener.CollectedTabListener;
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

import app.wallpaper.ui2.WallpaperAdapter;
import ui.layout.ContentTabBinding;
import app.wallpaper2.OnWallpaperResult;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class LikeActivity extends BaseBindingActivity implements OnWallpaperResult {

    public WallpaperAdapter pagerAdapter;

    @Override
    public void initView() {
        // Three entries, handed to the adapter in this order: STATIC, DYNAMIC, THEME.
        ArrayList<WallPaperType> tabList = new ArrayList<>();
        tabList.add(WallPaperType.STATIC);
        tabList.add(WallPaperType.DYNAMIC);
        tabList.add(WallPaperType.THEME);
        // The leading int is 2 here, where the collected and download screens pass 1 and 3. The
        // third argument is null.
        pagerAdapter = new WallpaperAdapter(2, tabList, null, this);
        ((ContentTabBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ContentTabBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ContentTabBinding) binding).tabLayout.addOnTabSelectedListener(new CollectedTabListener(this));
        // Must follow setAdapter, since TabLayoutMediator refuses to attach to a ViewPager2 with
        // no adapter. UnlockTabConfigurator is then called for every tab it creates.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(((ContentTabBinding) binding).tabLayout,
                ((ContentTabBinding) binding).viewPager, new UnlockTabConfigurator(this));
        tabLayoutMediator.attach();
    }

    @Override
    public View getBackView() {
        return ((ContentTabBinding) binding).titleBar.getBack();
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_like, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.title_bar;
        // Lookups go title bar, tab layout, pager, and each success advances missingId, so the
        // exception reports the first view that is absent.
        CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException.
                    return new ContentTabBinding((ConstraintLayout) view, titleBar, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }

    /**
     * The callback is implemented with an empty body, so any result passed to it has no effect on
     * this screen.
     */
    @Override
    public void onResult(int resultCode, int currentType, WallpaperInfo wallpaperInfo) {
    }
}
