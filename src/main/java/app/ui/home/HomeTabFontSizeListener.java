/*
 * Keeps tab text styling in step with selection by restyling the tab_text view inside each tab's
 * custom view. Reselecting a tab leaves its style unchanged.
 */
package app.ui.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.R;

/**
 * 用于配置Tab选中状态下的字体风格
 * 
 */
public class HomeTabFontSizeListener implements TabLayout.OnTabSelectedListener {
    /**
     * Same styling as TabFontSizeListener, for HomeFragment. The argument is ignored.
     */
    public HomeTabFontSizeListener(HomeFragment fragment) {
    }

    // 选中状态
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must carry a custom view that contains tab_text, since both are used here
        // without a null check.
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.tab_text);
        // Selected state: 22 and bold, matching the arguments TabConfigurator gives tab 0.
        common.text.StringHelper.applyTextStyle(textView, 22, Typeface.BOLD);
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    // 未选中状态
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Each selection change unstyles the previous tab and styles the new one, so only one tab
        // is large at a time.
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.tab_text);
        // Unselected state: 14 and normal.
        common.text.StringHelper.applyTextStyle(textView, 14, Typeface.NORMAL);
    }
}
