/*
 * Stores a ConstraintLayout root with a MainTopTabEndEllipsis, a label, a TabLayout, a Space and a
 * ViewPager2, and returns the root from getRoot; no views are looked up here.
 */
package app.main.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.business.widget.MainTopTabEndEllipsis;

public final class MainTopTabSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MainTopTabEndEllipsis endTab;

  @NonNull
  public final TextView label;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Unlike MainTopTabCompactBinding, the image view parameter comes after tabLayout here, so
   * arguments must follow this exact order.
   */
  public MainTopTabSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainTopTabEndEllipsis endTab, @NonNull TextView label,
      @NonNull TabLayout tabLayout, @NonNull ImageView leftIcon,
      @NonNull Space spacer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.endTab = endTab;
    this.label = label;
    this.tabLayout = tabLayout;
    this.spacer = spacer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
