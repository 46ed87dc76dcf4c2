package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;

/**
 * {@link ViewBinding} holding an icon, a title and a spacer.
 */
public final class PromptBinding implements ViewBinding {
  /** The root view returned by {@link #getRoot()}. */
  @NonNull public final View rootView;

  /** The icon view. */
  @NonNull public final ImageView icon;

  /** The title view. */
  @NonNull public final MediumTextView title;

  /** The spacer view. */
  @NonNull public final Space spacer;

  /**
   * Creates a new instance of {@code PromptBinding}.
   *
   * @param rootView the root view
   * @param icon icon view
   * @param title title view
   * @param spacer spacer view
   */
  public PromptBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull MediumTextView title, @NonNull Space spacer) {
    // Only stores the given views; nothing is inflated or looked up here, and the non-null
    // annotations are not checked at run time.
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the same rootView given to the constructor.
    return rootView;
  }
}
