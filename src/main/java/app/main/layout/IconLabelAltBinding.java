package app.main.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} holding an icon and a label.
 */
public final class IconLabelAltBinding implements ViewBinding {

  /** The root view returned by {@link #getRoot()} */
  @NonNull public final View rootView;

  /** Icon view */
  @NonNull public final ImageView icon;

  /** Label view */
  @NonNull public final TextView label;

  /**
   * Same shape as IconLabelBinding; stores references only, and the root may be any View type.
   */
  public IconLabelAltBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView given to the constructor.
    return rootView;
  }
}
