/*
 * Logs each animation frame's current animated value through AppUtils with a fixed label; one
 * shared instance serves every animator it is attached to.
 */
package app.launch;

import android.animation.ValueAnimator;

import common.text.StringHelper;
import common.util.AppUtils;

public final class AnimationLogListener implements ValueAnimator.AnimatorUpdateListener {
  public static final AnimationLogListener instance = new AnimationLogListener();

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    AppUtils.log(StringHelper.newBuilderWith("addAnimatorUpdateListener：")
        .append(animation.getAnimatedValue()).toString());
  }
}
