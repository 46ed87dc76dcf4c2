/*
 * Shows a title bar above tabs and a horizontal pager of wallpaper lists. inflateBinding builds a
 * ViewPagerTabBinding from activity_unlock_forever. initView creates a WallpaperAdapter from the
 * static, dynamic and theme types, in that order, with this activity as its OnWallpaperResult. It
 * then links the TabLayout to the ViewPager2 through a TabLayoutMediator that takes its tab setup
 * from UnlockTabConfigurator.
 */
package com.dalderix.business.ui;

import app.ui.listener.CollectedTabListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.business.adapter.WallPaperType;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.R;

import app.wallpaper.ui2.WallpaperAdapter;
import ui.layout.ViewPagerTabBinding;
import app.wallpaper2.OnWallpaperResult;
import app.ui.listener.UnlockTabConfigurator;

import java.util.ArrayList;

public class UnlockForeverActivity extends BaseBindingActivity implements OnWallpaperResult {
    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_unlock_forever, null, false);
        // Tracks which view is looked up so a missing one can be reported
        int missingId = R.id.title_bar;
        CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    // The root is cast to ConstraintLayout. Any null lookup skips this return and
                    // falls through to the exception that names missingId.
                    return new ViewPagerTabBinding((ConstraintLayout) view, titleBar, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getBackView() {
        final ViewPagerTabBinding realBinding = (ViewPagerTabBinding) binding;
        return realBinding.titleBar.getBack();
    }


    @Override
    public void initData()
    {

    }

    @Override
    public void initView() {
        final ViewPagerTabBinding realBinding = (ViewPagerTabBinding) binding;
        final ArrayList<WallPaperType> types = new ArrayList<>();
        types.add(WallPaperType.STATIC);
        types.add(WallPaperType.DYNAMIC);
        types.add(WallPaperType.THEME);
        // The type list's order is passed to the adapter as built, together with 4, a null
        // argument and this activity as the result callback.
        pagerAdapter = new WallpaperAdapter(4 , types, null, this);
        realBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        realBinding.viewPager.setAdapter(pagerAdapter);
        // Tab selections also reach CollectedTabListener. The mediator on the next line is
        // attached only after the pager has its adapter, because TabLayoutMediator.attach throws
        // if ViewPager2 has none.
        realBinding.tabLayout.addOnTabSelectedListener(new CollectedTabListener(this));
        (new TabLayoutMediator(realBinding.tabLayout, realBinding.viewPager, new UnlockTabConfigurator(this))).attach();
    }

    /**
     * Set once in initView and null before it runs.
     */
    public WallpaperAdapter pagerAdapter;

    @Override
    public void onResult(int tabIndex, int position, WallpaperInfo wallpaperInfo) {

    }
}
