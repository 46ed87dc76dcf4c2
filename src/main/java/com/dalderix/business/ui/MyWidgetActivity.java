/*
 * Shows a title bar over a tab strip and a horizontal pager of widget categories. Unlike the other
 * tab screens, it builds no tab list, keeps no adapter field and has no result callback. The pager
 * gets a WallpaperCategoryAdapter built from WallPaperInnerType.WIDGET, and a TabLayoutMediator
 * links it to the tabs.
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
import com.dalderix.business.adapter.WallPaperInnerType;
import com.dalderix.business.R;

import com.google.android.material.tabs.TabLayoutMediator;
import app.wallpaper.ui2.WallpaperCategoryAdapter;
import ui.layout.ListTabBinding;

public class MyWidgetActivity extends BaseBindingActivity {

    @Override
    public void initView() {
        ((ListTabBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        ((ListTabBinding) binding).viewPager.setAdapter(new WallpaperCategoryAdapter(WallPaperInnerType.WIDGET));
        ((ListTabBinding) binding).tabLayout.addOnTabSelectedListener(new CollectedTabListener(this));
        // attach must follow setAdapter, or TabLayoutMediator throws IllegalStateException.
        // UnlockTabConfigurator sets up each tab it makes.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(((ListTabBinding) binding).tabLayout,
                ((ListTabBinding) binding).viewPager, new UnlockTabConfigurator(this));
        tabLayoutMediator.attach();
    }

    @Override
    public View getBackView() {
        return ((ListTabBinding) binding).titleBar.getBack();
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_my_widget, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.title_bar;
        // Lookups go title bar, tab layout, then the pager under the widget_pager ID rather than
        // viewPager. The first one missing is named in the exception.
        CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
        if (titleBar != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.widget_pager;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.widget_pager);
                if (viewPager != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ListTabBinding((ConstraintLayout) view, titleBar, tabLayout, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }
}
