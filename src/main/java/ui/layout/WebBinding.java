/*
 * Holds a WebView and a title bar inside a LinearLayout. Page loading and the WebView's lifecycle
 * are left to the caller that reads webView.
 */
package ui.layout;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.CustomTitleBar;

public final class WebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final CustomTitleBar titleBar;

    /**
     * The WebView comes before the title bar here, in reverse of the field order below rootView.
     */
    public WebBinding(@NonNull LinearLayout rootView,
            @NonNull WebView webView,
            @NonNull CustomTitleBar titleBar) {
        this.rootView = rootView;
        this.webView = webView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
