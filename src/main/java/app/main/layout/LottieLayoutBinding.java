/*
 * Holds a ConstraintLayout root together with a Lottie animation view and a FrameLayout container,
 * and returns the root from getRoot. It only stores the references passed to its constructor and
 * looks nothing up itself.
 */
package app.main.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout container;

  public LottieLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.container = container;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
