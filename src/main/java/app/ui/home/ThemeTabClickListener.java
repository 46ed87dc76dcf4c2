/*
 * Click listener that asks the fragment's host activity to switch to tab 2 whenever the fragment
 * has a host.
 */
package app.ui.home;

import android.view.View;

import com.dalderix.bubble.ui.main.MainActivity;

public final class ThemeTabClickListener implements View.OnClickListener {
  public final HomeFragment fragment;

  public ThemeTabClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    // host is null while detached; otherwise it must be a MainActivity, or the cast throws.
    if (fragment.host != null) {
      ((MainActivity) fragment.host).selectTab(2);
    }
  }
}
