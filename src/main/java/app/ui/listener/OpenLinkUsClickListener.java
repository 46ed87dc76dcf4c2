/*
 * Opens LinkUsActivity through ActivityNavigator, so it starts from the topmost activity or, when
 * there is none, in a new task.
 */
package app.ui.listener;

import android.view.View;

import com.dalderix.business.ui.LinkUsActivity;

import app.base.util.core.ActivityNavigator;

/**
 * The settings row that opens the contact page. Holds no state, so one instance serves all.
 */
public class OpenLinkUsClickListener implements View.OnClickListener {
    public static final OpenLinkUsClickListener instance = new OpenLinkUsClickListener();

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivity(LinkUsActivity.class);
    }
}
