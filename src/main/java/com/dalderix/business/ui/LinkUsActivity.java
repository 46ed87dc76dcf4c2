/*
 * Shows a contact text and a tappable frame under a title bar. Tapping the frame runs a
 * CopyLinkClickListener built with this activity. inflateBinding finds the three views and wraps
 * them in a TitleTextFrameBinding, and initData does nothing.
 */
package com.dalderix.business.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.business.R;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;

import ui.layout.TitleTextFrameBinding;
import app.ui.listener.CopyLinkClickListener;

public class LinkUsActivity extends BaseBindingActivity {

    /**
     * Only the frame gets a listener; the contact TextView is bound but not changed here.
     */
    @Override
    public void initView() {
        ((TitleTextFrameBinding) binding).frameLayout.setOnClickListener(new CopyLinkClickListener(this));
    }

    @Override
    public View getBackView() {
        return ((TitleTextFrameBinding) binding).titleBar.getBack();
    }

    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_link_us, null, false);
        // Tracks which required view is missing for the error message
        int missingId = R.id.tv_contact;
        // Lookups run contact text, action frame, title bar, and each success moves missingId
        // forward, so the exception names the first view missing.
        TextView textView = (TextView) view.findViewById(R.id.tv_contact);
        if (textView != null) {
            missingId = R.id.fl_action;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_action);
            if (frameLayout != null) {
                // This ID comes from the R class rather than a literal. It must match the
                // title bar ID in this layout, or inflation throws.
                missingId = R.id.title_bar;
                CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // The root must be a LinearLayout. The views are passed in lookup order: text,
                    // frame, title bar.
                    return new TitleTextFrameBinding((LinearLayout) view, textView, frameLayout, titleBar);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {

    }
}
