package app.main.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.bubble.widget.MainTabItem;

/**
 * {@link ViewBinding} holding four {@link MainTabItem} views.
 */
public final class MainTabBarBinding implements ViewBinding {

  /** The root view returned by {@link #getRoot()} */
  @NonNull public final View rootView;

  /** First {@link MainTabItem} item */
  @NonNull public final MainTabItem firstTab;

  /** Second {@link MainTabItem} item */
  @NonNull public final MainTabItem secondTab;

  /** Third {@link MainTabItem} item */
  @NonNull public final MainTabItem thirdTab;

  /** Fourth {@link MainTabItem} item */
  @NonNull public final MainTabItem fourthTab;

  /**
   * All four tabs share one type, so swapped arguments compile; pass them in first-to-fourth
   * order.
   */
  public MainTabBarBinding(@NonNull View rootView, @NonNull MainTabItem firstTab,
      @NonNull MainTabItem secondTab, @NonNull MainTabItem thirdTab,
      @NonNull MainTabItem fourthTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fourthTab = fourthTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView given to the constructor, typed as a plain View.
    return rootView;
  }
}
