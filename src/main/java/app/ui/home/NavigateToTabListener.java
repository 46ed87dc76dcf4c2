/*
 * Click handler for a ThemeFragment view that asks the hosting MainActivity to switch to tab index
 * 3.
 */
package app.ui.home;

import android.view.View;

import com.dalderix.bubble.ui.main.MainActivity;

import app.wallpaper.MainActivityHost;

public final class NavigateToTabListener implements View.OnClickListener {
    public final ThemeFragment owner;

    @Override 
    public final void onClick(View view) {
        MainActivityHost host = this.owner.adapterSource;
        // When adapterSource has not been set, the click does nothing.
        if (host != null) {
            ((MainActivity) host).selectTab(3);
        }
    }

    
    
    public NavigateToTabListener(ThemeFragment owner) {
        this.owner = owner;
    }
}
