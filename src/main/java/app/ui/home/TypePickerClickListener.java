/*
 * Click handler that opens a new WallpaperTypeDialog for a WallpaperTabsFragment, seeded with the
 * compact binding's current pager page and the fragment's wallpaperTypes, and passes the fragment
 * as the dialog's last argument.
 */
package app.ui.home;

import android.view.View;

import app.wallpaper.dialog.WallpaperTypeDialog;
import app.main.layout.MainTopTabCompactBinding;

public final class TypePickerClickListener implements View.OnClickListener {
  public final WallpaperTabsFragment fragment;

  public TypePickerClickListener(WallpaperTabsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    new WallpaperTypeDialog(fragment.getContext(),
        ((MainTopTabCompactBinding) fragment.binding).viewPager.getCurrentItem(),
        fragment.wallpaperTypes, fragment).show();
  }
}
