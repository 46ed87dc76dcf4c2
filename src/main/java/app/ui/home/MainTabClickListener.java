/*
 * Click handler that has the WallpaperTabsFragment's host MainActivity select tab 3; clicks are
 * ignored while the fragment has no host.
 */
package app.ui.home;

import android.view.View;

import com.dalderix.bubble.ui.main.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
  public final WallpaperTabsFragment fragment;

  public MainTabClickListener(WallpaperTabsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    if (fragment.host != null) {
      ((MainActivity) fragment.host).selectTab(3);
    }
  }
}
