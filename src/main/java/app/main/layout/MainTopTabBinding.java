/*
 * View binding that stores the views passed in for a layout with icons, a trailing
 * MainTopTabEndEllipsis, a label, a TabLayout, a Space and a ViewPager2, and returns the
 * ConstraintLayout root from getRoot. It performs no lookups itself, so the caller must find each
 * view and pass it in constructor order.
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

public final class MainTopTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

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
   * leftIcon and rightIcon share a type, so swapping them compiles but binds each field to the
   * other view.
   */
  public MainTopTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull MainTopTabEndEllipsis endTab, @NonNull TextView label,
      @NonNull TabLayout tabLayout, @NonNull Space spacer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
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
