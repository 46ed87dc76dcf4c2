/*
 * Holds a settings-style layout in a LinearLayout: a title bar, a SwitchCompat and a FrameLayout.
 * The caller reads switchView to set or listen to the toggle state, and uses frameLayout as a
 * container for further content.
 */
package ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.CustomTitleBar;

public final class SwitchSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final CustomTitleBar titleBar;

    /**
     * The arguments must be passed in this order, and the switch's checked state is left as it was
     * when the view was inflated.
     */
    public SwitchSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull SwitchCompat switchView,
            @NonNull CustomTitleBar titleBar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.switchView = switchView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
