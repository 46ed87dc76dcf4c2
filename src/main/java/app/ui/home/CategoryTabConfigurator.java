/*
 * Builds HomeFragment's top tabs for a TabLayoutMediator. Each position gets a freshly inflated
 * layout_top_tab_text view holding that entry's tag from the WallpaperType given at construction.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.WallpaperTypeDetail;

import common.text.StringHelper;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalderix.bubble.R;

public final class CategoryTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
  public final HomeFragment fragment;
  public final WallpaperType wallpaperType;

  public CategoryTabConfigurator(HomeFragment fragment, WallpaperType wallpaperType) {
    this.fragment = fragment;
    this.wallpaperType = wallpaperType;
  }

  @Override public final void onConfigureTab(TabLayout.Tab tab, int position) {
    // position indexes wallpaperTypeDtos directly, so the pager must not have more pages than that
    // list or get throws.
    WallpaperTypeDetail detail = wallpaperType.wallpaperTypeDtos.get(position);
    TextView view = (TextView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_top_tab_text, null);
    view.setText(detail.tag);
    // Only the first tab starts with the same applyTextStyle arguments that TabTextStyler uses on
    // selection.
    if (position == 0) {
      StringHelper.applyTextStyle(view, 22.0F, 1);
    }
    tab.setCustomView(view);
  }
}
