/*
 * The bottom tab bar inflates four MainTabItems and maps each one to a pager position. When a tab
 * is clicked, it moves the attached ViewPager2 without animation and marks that tab selected.
 * viewPager is assigned from outside and may be null, in which case clicks only change the
 * selection. In the layout editor, construction stops early and no tab is bound.
 */
package com.dalderix.bubble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalderix.bubble.R;

import app.main.layout.MainTabBarBinding;

public class MainTabLayout extends ConstraintLayout implements View.OnClickListener {

  public MainTabBarBinding tabItems;
  public ViewPager2 viewPager;

  public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // In edit mode tabItems stays null, which is why onFinishInflate must also return early.
    if (isInEditMode()) return;

    LayoutInflater.from(context).inflate(R.layout.main_tab_bar, this);
    // missingId advances before each lookup so the exception names the first tab that was not
    // found.
    int missingId = R.id.tab_mine;
    MainTabItem firstTab = findViewById(R.id.tab_mine);
    if (firstTab != null) {
      missingId = R.id.tab_wallpaper;
      MainTabItem secondTab = findViewById(R.id.tab_wallpaper);
      if (secondTab != null) {
        missingId = R.id.tab_home;
        MainTabItem thirdTab = findViewById(R.id.tab_home);
        if (thirdTab != null) {
          missingId = R.id.tab_theme;
          MainTabItem fourthTab = findViewById(R.id.tab_theme);
          if (fourthTab != null) {
            // The binding names follow lookup order, not screen meaning: firstTab is tab_mine,
            // secondTab is tab_wallpaper, thirdTab is tab_home and fourthTab is tab_theme.
            tabItems = new MainTabBarBinding(this, firstTab, secondTab, thirdTab, fourthTab);
            return;
          }
        }
      }
    }
    String resourceName = getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    if (isInEditMode()) return;

    tabItems.secondTab.setOnClickListener(this);
    tabItems.thirdTab.setOnClickListener(this);
    tabItems.fourthTab.setOnClickListener(this);
    tabItems.firstTab.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The positions are home 0, wallpaper 1, theme 2 and mine 3, which matches the page order
    // MainActivity gives the pager adapter.
    if (tabItems.thirdTab == v) {
      if (viewPager != null) {
        viewPager.setCurrentItem(0, false);
      }
      setTabSelect(0);
    } else if (tabItems.secondTab == v) {
      if (viewPager != null) {
        viewPager.setCurrentItem(1, false);
      }
      setTabSelect(1);
    } else if (tabItems.fourthTab == v) {
      if (viewPager != null) {
        viewPager.setCurrentItem(2, false);
      }
      setTabSelect(2);
    } else if (tabItems.firstTab == v) {
      if (viewPager != null) {
        viewPager.setCurrentItem(3, false);
      }
      setTabSelect(3);
    }
  }

  public void setTabSelect(int position) {
    // Uses the same mapping as onClick; a position outside 0 to 3 leaves tab null and changes
    // nothing.
    MainTabItem tab = null;
    switch (position) {
      case 0:
        tab = tabItems.thirdTab;
        break;
      case 1:
        tab = tabItems.secondTab;
        break;
      case 2:
        tab = tabItems.fourthTab;
        break;
      case 3:
        tab = tabItems.firstTab;
        break;
    }
    if (tab != null) {
      tab.setSelect(true);
    }
  }
}
