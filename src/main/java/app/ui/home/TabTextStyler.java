package app.ui.home;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import common.text.a;

/**
 * b sets the tab text to 22 with 1, c returns it to 14 with 0; the constructor's fragment is
 * unused.
 */
public class TabTextStyler implements TabLayout.d_2 {

  public TabTextStyler(WallpaperTabFragment fragment) {
  }

  @Override public void a(TabLayout.g_2 tab) {
  }

  @Override public void b(TabLayout.g_2 tab) {
    // The tab's custom view must contain this id, or findViewById returns null.
    TextView view = tab.e.findViewById(2131362489);
    a.U(view, 22.0F, 1);
  }

  @Override public void c(TabLayout.g_2 tab) {
    TextView view = tab.e.findViewById(2131362489);
    a.U(view, 14.0F, 0);
  }
}
