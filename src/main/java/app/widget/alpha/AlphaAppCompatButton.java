/*
 * A button that fades itself when pressed or disabled. It forwards each setPressed and setEnabled
 * call to a lazily created AlphaViewHelper after the superclass has updated its state, and two
 * setters choose which fades apply.
 */
package app.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AlphaAppCompatButton extends AppCompatButton {
    /**
     * Stays null until first needed, so reach the helper through getAlphaViewHelper.
     */
    public AlphaViewHelper alphaViewHelper;

    public AlphaAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaAppCompatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        // The superclass runs first, so the helper reads the view's updated enabled state.
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        // Unlike the disable setter, this only stores the flag, and the alpha changes at the next
        // press change.
        getAlphaViewHelper().changeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }
}
