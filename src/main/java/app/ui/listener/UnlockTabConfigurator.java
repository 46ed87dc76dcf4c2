/*
 * Builds each tab for a TabLayoutMediator from the tab_item_text layout. Positions 0, 1 and 2 get
 * the static, dynamic and theme unlock strings. Only position 0 gets the enlarged bold style at
 * the start.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dalderix.bubble.R;
import common.util.AppInfoUtils;
import common.text.StringHelper;

public final class UnlockTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Activity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        View customView = LayoutInflater.from(activity).inflate(R.layout.tab_item_text, null);
        // Positions above 2 match no branch and keep this empty label.
        String label = "";
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    label = AppInfoUtils.getString(R.string.tab_unlock_theme);
                }
            } else {
                label = AppInfoUtils.getString(R.string.tab_unlock_dynamic);
            }
        } else {
            label = AppInfoUtils.getString(R.string.tab_unlock_static);
        }
        ((TextView)customView).setText(label);
        if (position == 0) {
            // 22f with style 1 (Typeface.BOLD) is the same look that
            // CollectedTabListener.onTabSelected applies. The first tab therefore looks selected
            // before any selection event fires.
            common.text.StringHelper.applyTextStyle((TextView)customView, 22.0f, 1);
        }
        tab.setCustomView(customView);
    }

    public UnlockTabConfigurator(Activity activity) {
        this.activity = activity;
    }
}
