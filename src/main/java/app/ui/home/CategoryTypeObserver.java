package app.ui.home;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.WallpaperTypeDetail;

import app.main.layout.MainTopTabBinding;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class CategoryTypeObserver implements Observer<WallpaperType> {
  public final HomeFragment fragment;
  public final TabLayout tabLayout;

  public CategoryTypeObserver(HomeFragment fragment, TabLayout tabLayout) {
    this.fragment = fragment;
    this.tabLayout = tabLayout;
  }

  @Override public final void onChanged(WallpaperType wallpaperType) {
    // Entries are appended and never cleared, so each emission adds its types again.
    fragment.wallpaperTypes.addAll(wallpaperType.wallpaperTypeDtos);
    new TabLayoutMediator(tabLayout, ((MainTopTabBinding) fragment.binding).viewPager,
        new CategoryTabConfigurator(fragment, wallpaperType)).attach();
    List<WallpaperTypeDetail> wallpaperTypeDtos = wallpaperType.wallpaperTypeDtos;
    // Without an adapter the tabs and list still update but the pager gets no data. One offscreen
    // page per type keeps every page alive; an empty list still gets 1, as ViewPager2 rejects 0
    // with IllegalArgumentException.
    if (fragment.adapter != null) {
      ((MainTopTabBinding) fragment.binding).viewPager.setOffscreenPageLimit(Math.max(1, wallpaperTypeDtos.size()));
      fragment.adapter.setTabs(wallpaperTypeDtos);
    }
  }
}
