/*
 * Theme page fragment: a compact bar sits over a TabLayout and a horizontal ViewPager2. loadData
 * gets a WallpaperViewModel, sets a THEME-style WaterfallTabAdapter on the pager and wires the
 * end-tab and label listeners. It then observes wallpaperType through ThemeTypeObserver and
 * requests the types with code 3 through a WallpaperTypeCallback. The observer fills
 * wallpaperTypes and the adapter's tabs. inflateViews checks the six required children, and item
 * results are ignored.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.model.tab.WaterfallTabStyle;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.dalderix.business.widget.MainTopTabEndEllipsis;
import com.dalderix.bubble.R;

import app.main.layout.MainTopTabSimpleBinding;
import app.wallpaper.MainActivityHost;
import app.wallpaper.WallpaperTypeCallback;
import app.wallpaper.WallpaperViewModel;
import app.wallpaper.dialog.WallpaperTypeDialog;
import app.wallpaper.waterfall.WaterfallTabAdapter;
import app.wallpaper2.OnWallpaperResult;
import app.dialog.BindingFragment;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

/**
 * One pager page per wallpaper type, supplied by WaterfallTabAdapter; types arrive through
 * viewModel.wallpaperType.
 */
public class ThemeFragment extends BindingFragment<MainTopTabSimpleBinding> implements OnWallpaperResult, WallpaperTypeDialog.OnTypeSelectedListener {

  /**
   * The reference is final but the contents change: ThemeTypeObserver appends each non-empty type
   * list to it.
   */
  public final List<WallpaperTypeDetail> wallpaperTypes = new ArrayList<>();
  public WallpaperViewModel viewModel;
  /**
   * Null until loadData runs; ThemeTypeObserver checks it before handing types to the pager.
   */
  public WaterfallTabAdapter pagerAdapter;
  /**
   * Set only by the one-argument constructor; nothing in this class reads it.
   */
  public MainActivityHost adapterSource;

  /**
   * A public no-arg constructor lets the system recreate the fragment; adapterSource then stays
   * null.
   */
  public ThemeFragment() {
  }

  public ThemeFragment(MainActivityHost adapterSource) {
    this.adapterSource = adapterSource;
  }

  @Override public void loadData() {
    // viewModel, adapter and pager are set up before the observer and request below can deliver
    // types.
    viewModel = getViewModel(this, WallpaperViewModel.class);
    pagerAdapter = new WaterfallTabAdapter(this, WaterfallTabStyle.THEME);
    binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    binding.viewPager.setAdapter(pagerAdapter);

    binding.endTab.setOnClickListener(new TabPickerClickListener(this));
    binding.label.setOnClickListener(new NavigateToTabListener(this));

    // Observed with the fragment as the lifecycle owner, so emissions stop once the fragment is
    // destroyed.
    viewModel.wallpaperType.observe(this, new ThemeTypeObserver(this));
    // Request code 3 is distinct from HomeFragment's 2. The callback is built on the same view
    // model whose wallpaperType is observed just above.
    AppUtils.requestWallpaperTypes(3, new WallpaperTypeCallback(viewModel));
  }

  // Binds the required views; the id of the first missing one is reported.
  public MainTopTabSimpleBinding inflateViews(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the returned root is not attached here.
    View view = inflater.inflate(R.layout.fragment_theme, null, false);
    // id always holds the view currently being looked up, so the exception names the first missing
    // one.
    int id = R.id.main_top_tab_end;
    MainTopTabEndEllipsis ellipsis = view.findViewById(R.id.main_top_tab_end);
    if (ellipsis != null) {
      id = R.id.tv_top_label;
      TextView labelText = view.findViewById(R.id.tv_top_label);
      if (labelText != null) {
        id = R.id.tabLayout;
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        if (tabLayout != null) {
          id = R.id.iv_top_icon;
          ImageView image = view.findViewById(R.id.iv_top_icon);
          if (image != null) {
            id = R.id.status_space;
            Space space = view.findViewById(R.id.status_space);
            if (space != null) {
              id = R.id.viewPager;
              ViewPager2 pager = view.findViewById(R.id.viewPager);
              if (pager != null) {
                // The layout root must be a ConstraintLayout or this cast throws
                // ClassCastException.
                return new MainTopTabSimpleBinding((ConstraintLayout) view, ellipsis, labelText, tabLayout, image,
                    space, pager);
              }
            }
          }
        }
      }
    }
    // For example, a layout without iv_top_icon passes the first three checks and leaves id at
    // iv_top_icon, so the message reports that name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public View getContentView() {
    // The Space under status_space is reported as the content view, not the root.
    return binding.spacer;
  }

  /**
   * parent is unused; inflation always goes through inflateViews with no container.
   */
  @NonNull @Override public MainTopTabSimpleBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup parent) {
    return inflateViews(inflater);
  }

  /**
   * Results are ignored in this fragment.
   */
  @Override public void onResult(int adapterPosition, int viewPosition, WallpaperInfo item) {
  }

  /**
   * ViewPager2 clamps position to the adapter's range; with no pages the call does nothing.
   */
  @Override public void onTypeSelected(int position) {
    binding.viewPager.setCurrentItem(position);
  }

}
