package app.main.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} holding an icon and a label.
 */
public final class IconLabelBinding implements ViewBinding {

  /** The root view returned by {@link #getRoot()} */
  @NonNull public final View rootView;

  /** Icon view */
  @NonNull public final ImageView icon;

  /** Label view */
  @NonNull public final TextView label;

  /**
   * Stores references only; the root is a plain View, so any layout type can be passed.
   */
  public IconLabelBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same rootView given to the constructor.
    return rootView;
  }
}
