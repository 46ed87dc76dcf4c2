package app.ui.home;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Builds the view for each tab from the owner's wallpaperTypes.
 */
public final class TabConfigurator implements d.g.a.b.y.c_2.b {
    public final WallpaperTabFragment owner;

    @Override 
    public final void a(TabLayout.g_2 tab, int position) {
        WallpaperTabFragment owner = this.owner;
        TextView view = (TextView) LayoutInflater.from(owner.getContext()).inflate(2131558505, null);
        // The position indexes wallpaperTypes, so the list must be filled before tabs are
        // configured.
        view.setText(owner.wallpaperTypes.get(position).tag);
        // 第一个Tab默认选中
        if (position == 0) {
            // Tab 0 gets the same arguments (22, bold) that the font-size listener uses for its
            // selected state.
            d.c.a.a.a.U(view, 22.0F, 1);
        }
        tab.e = view;
        tab.b();
    }

    
    
    public TabConfigurator(WallpaperTabFragment owner) {
        this.owner = owner;
    }
}
