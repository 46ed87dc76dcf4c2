/*
 * A vertical icon-and-title item. The constructor inflates icon_label into itself, binds both
 * views and reads the icon and title from XML attributes. onFinishInflate copies them onto the
 * views once inflation has finished.
 */
package com.dalderix.bubble.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalderix.bubble.R;

import app.main.layout.IconLabelBinding;

public class MeFunctionItem extends LinearLayout {
  public final IconLabelBinding binding;
  public final Drawable icon;
  public final String title;

  public MeFunctionItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.icon_label, this);
    // missingId advances before each lookup so the exception names the first view that was not
    // found. The attributes are read only after both views are bound.
    int missingId = R.id.me_item_icon;
    ImageView iconView = findViewById(R.id.me_item_icon);
    if (iconView != null) {
      missingId = R.id.me_item_label;
      TextView labelView = findViewById(R.id.me_item_label);
      if (labelView != null) {
        binding = new IconLabelBinding(this, iconView, labelView);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.bubbleExtraAttrs);
        icon = attributes.getDrawable(R.styleable.bubbleExtraAttrs_meItemIcon);
        title = attributes.getString(R.styleable.bubbleExtraAttrs_meItemTitle);
        attributes.recycle();

        setOrientation(LinearLayout.VERTICAL);
        return;
      }
    }
    String resourceName = getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Without an icon attribute, the layout's own image is left as it is. The title is set
    // regardless, so a missing title leaves the TextView with empty text.
    if (icon != null) binding.icon.setImageDrawable(icon);
    binding.label.setText(title);
  }
}
