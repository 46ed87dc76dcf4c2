package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;

/**
 * Binds a label, a value, a hint, an action text and two icons under a ConstraintLayout root.
 */
public final class LabelValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final MediumTextView valueText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final MediumTextView actionText;

    /**
     * Several pairs share a type: leftIcon and rightIcon, labelText and hintText, valueText and
     * actionText. Only argument position keeps each view in its field.
     */
    public LabelValueBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelText,
            @NonNull MediumTextView valueText,
            @NonNull TextView hintText,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull MediumTextView actionText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionText = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
