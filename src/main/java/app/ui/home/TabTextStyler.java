package app.ui.home;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.R;

import common.text.StringHelper;

/**
 * Selecting sets the tab text to 22 with 1, unselecting returns it to 14 with 0; the
 * constructor's fragment is unused.
 */
public class TabTextStyler implements TabLayout.OnTabSelectedListener {

  public TabTextStyler(ThemeFragment fragment) {
  }

  @Override public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // The tab's custom view must contain this id, or findViewById returns null.
    TextView view = tab.getCustomView().findViewById(R.id.tab_text);
    StringHelper.applyTextStyle(view, 22.0F, 1);
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
    TextView view = tab.getCustomView().findViewById(R.id.tab_text);
    StringHelper.applyTextStyle(view, 14.0F, 0);
  }
}
