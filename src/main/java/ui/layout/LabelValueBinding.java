/*
 * Holds the views of a label and value row in a ConstraintLayout. It stores them under field names
 * that differ from the constructor's parameter names, so code reading the fields must follow the
 * positional mapping below. getRoot() returns the layout for attaching.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;

public final class LabelValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvPriceDesc;
    @NonNull
    public final MediumTextView tvPresentPrice;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final MediumTextView tvName;

    /**
     * The mapping is by position: labelText becomes tvPriceDesc, valueText becomes tvPresentPrice,
     * hintText becomes tvOriginalPrice, leftIcon becomes ivCheck, rightIcon becomes ivBadge, and
     * actionText becomes tvName. Both ImageView arguments and both MediumTextView arguments share
     * a type, so a swap at the call site compiles.
     */
    public LabelValueBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView labelText,
            @NonNull MediumTextView valueText,
            @NonNull TextView hintText,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull MediumTextView actionText) {
        this.rootView = rootView;
        this.tvPriceDesc = labelText;
        this.tvPresentPrice = valueText;
        this.tvOriginalPrice = hintText;
        this.ivCheck = leftIcon;
        this.ivBadge = rightIcon;
        this.tvName = actionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
