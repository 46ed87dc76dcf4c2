/*
 * A FrameLayout that fades on press or disable by passing each state change to a lazily created
 * AlphaViewHelper. It has only the attribute-set constructor, so it is built from layouts.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AlphaFrameLayout extends FrameLayout {
    public AlphaViewHelper alphaViewHelper;

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Runs after super so the helper sees the updated state.
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        // Only stores the flag, so the current alpha is unchanged until the next press change.
        getAlphaViewHelper().changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    public AlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
