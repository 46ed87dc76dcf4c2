/*
 * Wraps a vertical-style LinearLayout containing a title bar, a TextView and a FrameLayout. The
 * frame serves as a host for content the caller inserts, and the other two fields are for direct
 * text and title updates.
 */
package ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.CustomTitleBar;

public final class TitleTextFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CustomTitleBar titleBar;

    /**
     * The constructor expects textView before frameLayout and titleBar last, which differs from
     * the visual top-to-bottom order a reader might assume.
     */
    public TitleTextFrameBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textView,
            @NonNull FrameLayout frameLayout,
            @NonNull CustomTitleBar titleBar) {
        this.rootView = rootView;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
