/*
 * Restyles tab labels as the selection moves: the newly selected tab's label turns bold at 22f,
 * and the label of the tab losing selection goes back to normal at 14f. Reselecting a tab leaves
 * its style as it is.
 */
package app.ui.listener;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalderix.bubble.R;
import common.text.StringHelper;

public class CollectedTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must carry a custom view that contains R.id.tab_text. For a tab without one,
        // getCustomView() returns null and this call throws.
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        StringHelper.applyTextStyle(textView, 22f, Typeface.BOLD);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        StringHelper.applyTextStyle(textView, 14f, Typeface.NORMAL);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // 重复选择
    }

    public CollectedTabListener(Activity activity) {
    }
}
