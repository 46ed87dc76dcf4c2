/*
 * A tab-bar item that reads its label, two icons and an initial selected flag from XML attributes,
 * inflates an icon and a label, and swaps the icon and text color with its selected state. A
 * static selectedTab, shared by every instance, holds the currently selected item. setSelect hands
 * the selection over by deselecting that item and taking its place.
 */
package com.dalderix.bubble.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalderix.bubble.R;

import common.util.AppInfoUtils;
import app.main.layout.IconLabelAltBinding;

public class MainTabItem extends ConstraintLayout {

  public final IconLabelAltBinding binding;
  public final String label;
  public final Drawable normalIcon;
  public final Drawable selectedIcon;
  public boolean selected;
  /**
   * Shared across all instances. The constructor sets it for any item declared selected, so the
   * last such item inflated wins.
   */
  public static MainTabItem selectedTab;

  public MainTabItem(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.bubbleAttrs);
    label = attributes.getString(R.styleable.bubbleAttrs_mainTabLabel);
    normalIcon = attributes.getDrawable(R.styleable.bubbleAttrs_mainTabIcon);
    selectedIcon = attributes.getDrawable(R.styleable.bubbleAttrs_mainTabSelectedIcon);
    selected = attributes.getBoolean(R.styleable.bubbleAttrs_mainTabSelected, false);
    attributes.recycle();

    LayoutInflater.from(context).inflate(R.layout.icon_label_alt, this);
    int missingId = R.id.tab_item_icon;
    ImageView icon = findViewById(R.id.tab_item_icon);
    if (icon != null) {
      missingId = R.id.tab_item_label;
      TextView text = findViewById(R.id.tab_item_label);
      if (text != null) {
        binding = new IconLabelAltBinding(this, icon, text);
        if (selected) {
          selectedTab = this;
        }
        return;
      }
    }
    String resourceName = getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    binding.label.setText(label);
    refreshAppearance();
  }

  public final void refreshAppearance() {
    // If either icon is missing, the method returns early, and neither the icon nor the label
    // color changes.
    if (normalIcon == null || selectedIcon == null) {
      return;
    }
    binding.icon.setImageDrawable(selected ? selectedIcon : normalIcon);
    int color = AppInfoUtils.getColor(selected ? R.color.font_6A61FF : R.color.font_999BA8);
    binding.label.setTextColor(color);
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  public void setSelect(boolean select) {
    // Repeating the current state returns at once; this also ends the nested call below when
    // selectedTab is this item.
    if (select == selected) {
      return;
    }
    this.selected = select;
    // Trace for selecting B while A is selectedTab: B.selected becomes true, A.setSelect(false)
    // clears A, refreshes it and sets selectedTab to A, then B refreshes and becomes selectedTab.
    // This expects selectedTab to be non-null, which holds once some item has been declared
    // selected or selected before.
    selectedTab.setSelect(false);
    refreshAppearance();
    selectedTab = this;
  }
}
