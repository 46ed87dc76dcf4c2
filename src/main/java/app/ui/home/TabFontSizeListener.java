/*
 * Switches the selected tab's text to size 22 bold and the unselected tab's text back to size 14
 * normal, keeping the selected tab visually marked. Each tab must already have a custom view that
 * holds a TextView with id tab_text, otherwise the lookup below yields null.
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
public class TabFontSizeListener implements TabLayout.OnTabSelectedListener {
    /**
     * The fragment argument is not stored; the listener keeps no state.
     */
    public TabFontSizeListener(WallpaperTabsFragment fragment) {
    }

    // 选中状态
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.tab_text);
        common.text.StringHelper.applyTextStyle(textView, 22, Typeface.BOLD);
    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
    // 未选中状态
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.tab_text);
        common.text.StringHelper.applyTextStyle(textView, 14, Typeface.NORMAL);
    }
}
