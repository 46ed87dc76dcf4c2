/*
 * Holds one shared ease-out interpolator, built in the static initializer along with several
 * standard platform and AndroidX interpolators.
 */
package app.ui.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

    /**
     * Assigned once in the static block, so every caller shares one stateless instance.
     */
    public static final Interpolator EASE_OUT_QUINT;

    static {
        // These instances are created but not kept
        new LinearInterpolator();
        new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
        EASE_OUT_QUINT = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // Computes 1 minus (1 minus t) to the fifth power, which rises fast and then
                // flattens. For example, t = 0 gives 0, t = 0.5 gives 1 - 0.03125 = 0.96875, and t
                // = 1 gives 1. Input outside 0..1 is not clamped.
                return (1 - (1 - t) * (1 - t) * (1 - t) * (1 - t) * (1 - t));
            }
        };
    }
}
