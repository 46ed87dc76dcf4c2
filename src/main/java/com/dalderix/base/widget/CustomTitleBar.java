/*
 * A title bar that inflates its own layout, showing an icon, a title and a spacer. The constructor
 * looks up the three child views in order and throws if any is missing, naming the first missing
 * ID. It reads the title from XML attributes, and that title is applied in onFinishInflate. The
 * icon is exposed through getBack so a host can hook it up as a back button.
 */
package com.dalderix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.dalderix.base.R;
import com.dalderix.base.widget.textview.MediumTextView;

import app.ui.layout.PromptBinding;
import common.util.AppUtils;

public class CustomTitleBar extends RelativeLayout {
    public final String title;
    public final PromptBinding binding;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.prompt, this);
        // 依次查找子控件，缺失时报告对应的ID
        int missingId = R.id.icon;
        ImageView icon = (ImageView) findViewById(R.id.icon);
        if (icon != null) {
            missingId = R.id.title;
            MediumTextView titleView = (MediumTextView) findViewById(R.id.title);
            if (titleView != null) {
                missingId = R.id.spacer;
                Space spacer = (Space) findViewById(R.id.spacer);
                if (spacer != null) {
                    // Both final fields are assigned only on this path; every other path reaches
                    // the throw below.
                    binding = new PromptBinding(this, icon, titleView, spacer);
                    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.titleBarAttrs);
                    // Null when titleBarTitle is absent from the XML.
                    title = attributes.getString(R.styleable.titleBarAttrs_titleBarTitle);
                    attributes.recycle();
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public View getBack(){
        return binding.icon;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The title is applied here rather than in the constructor, after inflation from XML has
        // finished.
        binding.title.setText(title);
        AppUtils.adjustSpace(binding.spacer);
    }

    public void setTitle(String title){
        binding.title.setText(title);
    }
}
