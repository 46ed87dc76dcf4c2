/*
 * Click handler that opens a new WallpaperTypeDialog built from HomeFragment's context, the
 * pager's current page and its wallpaperTypes list, with the fragment passed as the dialog's last
 * argument.
 */
package app.ui.home;

import android.view.View;

import app.wallpaper.dialog.WallpaperTypeDialog;
import app.main.layout.MainTopTabBinding;

public final class CategoryPickerClickListener implements View.OnClickListener {
  public final HomeFragment fragment;

  public CategoryPickerClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    new WallpaperTypeDialog(fragment.getContext(),
        ((MainTopTabBinding) fragment.binding).viewPager.getCurrentItem(),
        fragment.wallpaperTypes, fragment).show();
  }
}
