/*
 * Groups a title bar, a TabLayout and a ViewPager2 under one ConstraintLayout, so a screen can
 * reach all three through fields. Linking the tabs to the pager's pages is left to the caller. The
 * binding only stores references and exposes the root.
 */
package ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.base.widget.CustomTitleBar;

public final class ContentTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public ContentTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTitleBar titleBar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
