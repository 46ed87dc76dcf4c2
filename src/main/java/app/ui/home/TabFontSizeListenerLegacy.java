package app.ui.home;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * 用于配置Tab选中状态下的字体风格
 * 
 */
public class TabFontSizeListenerLegacy implements TabLayout.d_2 {
    /**
     * Same styling as TabFontSizeListener, for WallpaperListFragment. The argument is ignored.
     */
    public TabFontSizeListenerLegacy(WallpaperListFragment fragment) {
    }

    // 选中状态
    @Override
    public void b(TabLayout.g_2 tab) {
        View tabView = tab.e;
        TextView textView = tabView.findViewById(2131362489);
        // Selected state: 22 and bold, matching the arguments TabConfigurator gives tab 0.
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
        // Unselected state: 14 and normal.
        d.c.a.a.a.U(textView, 14, Typeface.NORMAL);
    }
}
