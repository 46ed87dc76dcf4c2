/*
 * Holds a ConstraintLayout root with a ViewPager2 and a MainTabLayout, and returns the root from
 * getRoot. It looks up no views itself; the caller passes each one in.
 */
package app.main.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalderix.bubble.widget.MainTabLayout;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MainTabLayout tabLayout;

  public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
                          @NonNull MainTabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
