/*
 * Shows one of three fixed legal pages in a WebView under a title bar. Callers go through
 * startAgreement, which puts the title into a Bundle. initView reads that title back, shows it in
 * the title bar and uses it to pick which page to load. initView and getBackView both cast the
 * inherited binding field to WebBinding, the type that inflateBinding returns.
 */
package com.dalderix.business.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.business.R;

import ui.layout.WebBinding;
import app.base.util.core.ActivityNavigator;

public class AgreementActivity extends BaseBindingActivity {

    /**
     * The "TITLE" key must match the one initView reads. The title also selects the page, so it
     * has to be one of the three exact strings tested there.
     */
    public static void startAgreement(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        ActivityNavigator.startActivity(bundle, AgreementActivity.class);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("TITLE");
        ((WebBinding) binding).titleBar.setTitle(title);
        // The title is matched exactly: the privacy policy, terms of service and disclaimer titles
        // each load their own page. Any other title, or a null one, is still set on the title bar
        // but leaves the WebView blank.
        if ("隐私政策".equals(title)) {
            ((WebBinding) binding).webView.loadUrl("https://wallpaper-site.example/html/privacyAgreement.html");
        } else if ("服务条款".equals(title)) {
            ((WebBinding) binding).webView.loadUrl("https://wallpaper-site.example/html/userAgreement.html");
        } else if ("免责声明".equals(title)) {
            ((WebBinding) binding).webView.loadUrl("https://wallpaper-site.example/html/disclaimer.html");
        }
    }

    @Override
    public View getBackView() {
        return ((WebBinding) binding).titleBar.getBack();
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the layout's root is returned
        // unattached and is cast to LinearLayout below.
        View view = inflater.inflate(R.layout.activity_agreement, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.agreement_web;
        WebView webView = (WebView) view.findViewById(R.id.agreement_web);
        if (webView != null) {
            // Reached only once the WebView was found, so from here a failure names the title bar
            // instead.
            missingId = R.id.title_bar;
            CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
            if (titleBar != null) {
                return new WebBinding((LinearLayout) view, webView, titleBar);
            }
        }
        // getResourceName turns the first missing ID into its full package:type/name form for the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }
}
