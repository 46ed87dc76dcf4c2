package app.ui.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * 用于配置Tab选中状态下的字体风格
 * 
 */
public class TabFontSizeListener implements TabLayout.d_2 {
    /**
     * The fragment argument is ignored and the listener keeps no state.
     */
    public TabFontSizeListener(WallpaperTabsFragment fragment) {
    }

    // 选中状态
    @Override
    public void b(TabLayout.g_2 tab) {
        View tabView = tab.e;
        TextView textView = tabView.findViewById(2131362489);
        // Selected and unselected differ only in size and weight: 22 bold against 14 normal.
        d.c.a.a.a.U(textView, 22, Typeface.BOLD);
    }
    @Override
    public void a(TabLayout.g_2 tab) {
    }
    // 未选中状态
    @Override
    public void c(TabLayout.g_2 tab) {
        View tabView = tab.e;
        TextView textView = tabView.findViewById(2131362489);
        d.c.a.a.a.U(textView, 14, Typeface.NORMAL);
    }
}
