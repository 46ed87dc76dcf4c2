/*
 * Builds the custom tab view for each ThemeFragment tab: one inflated text view per position,
 * labelled with the matching wallpaper type's tag.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.R;

public final class TabConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final ThemeFragment owner;

    @Override 
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position must be a valid index into owner.wallpaperTypes, so the tab count has to match
        // that list.
        TextView view = (TextView) LayoutInflater.from(owner.getContext()).inflate(R.layout.layout_top_tab_text, null);
        view.setText(owner.wallpaperTypes.get(position).tag);
        // 第一个Tab默认选中
        if (position == 0) {
            // Only the first tab starts in the selected look (22 size, style 1, which is
            // Typeface.BOLD); the other tabs keep the layout's default text style.
            common.text.StringHelper.applyTextStyle(view, 22.0F, 1);
        }
        tab.setCustomView(view);
    }

    
    
    public TabConfigurator(ThemeFragment owner) {
        this.owner = owner;
    }
}
