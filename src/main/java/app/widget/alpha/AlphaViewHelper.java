package app.widget.alpha;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalderix.bubble.R;

import java.lang.ref.WeakReference;
import common.util.AppUtils;

/**
 * Sets one view's alpha from its pressed and enabled state, and holds the view weakly so the
 * helper does not keep it alive. Pressed and disabled alpha come from theme attributes at
 * construction. The owning view calls onPressedChanged and onEnabledChanged after each state
 * change, and both return early once the view has been collected.
 */
public class AlphaViewHelper {

    public boolean changeAlphaWhenPress = true;
    public boolean changeAlphaWhenDisable = true;
    /**
     * These defaults of 0.5 are always overwritten by the constructor.
     */
    public float pressedAlpha = 0.5F;
    public float disabledAlpha = 0.5F;
    public WeakReference<View> viewRef;

    public AlphaViewHelper(@NonNull View view) {
        viewRef = new WeakReference<>(view);
        // Pressed and disabled alpha are read from theme attributes
        pressedAlpha = AppUtils.getAttrFloat(view.getContext(), R.attr.alphaPressed);
        disabledAlpha = AppUtils.getAttrFloat(view.getContext(), R.attr.alphaDisabled);
    }

    public void onPressedChanged(View pressedView, boolean pressed) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        float alpha;
        if (pressedView.isEnabled()) {
            // With pressedAlpha 0.5, an enabled, clickable, pressed view gives 0.5, while a
            // release or a non-clickable view gives 1.
            alpha = changeAlphaWhenPress && pressed && pressedView.isClickable() ? pressedAlpha : 1F;
        } else {
            if (changeAlphaWhenDisable) {
                alpha = disabledAlpha;
            } else {
                // When the view is disabled and fading is off, its current alpha is left as it is.
                return;
            }
        }

        view.setAlpha(alpha);
    }
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        this.changeAlphaWhenDisable = changeAlphaWhenDisable;
        View view = viewRef.get();
        if (view != null) {
            // Reapplies the alpha at once, so toggling the flag shows without waiting for a state
            // change.
            onEnabledChanged(view, view.isEnabled());
        }
    }

    public void onEnabledChanged(View changedView, boolean enabled) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        float alpha;
        // Disabled alpha here depends only on the flag, while the press path also checks
        // clickability.
        if (changeAlphaWhenDisable && !enabled) {
            alpha = disabledAlpha;
        } else {
            alpha = 1F;
        }
        // Syncs the enabled state only when the change came from another view. Calling setEnabled
        // on the view itself would re-enter this method.
        if (changedView != view && view.isEnabled() != enabled) {
            view.setEnabled(enabled);
        }
        view.setAlpha(alpha);
    }
}
