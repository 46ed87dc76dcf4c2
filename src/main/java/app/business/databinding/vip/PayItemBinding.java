/*
 * Holds the views of one pay item so callers reach them as typed final fields instead of looking
 * each one up. The constructor only stores what it is given. Finding the views and checking that
 * they exist happen wherever the binding is created, and getRoot hands back the ConstraintLayout
 * root.
 */
package app.business.databinding.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;

/**
 * Binds the views of the pay_item layout that VipPayItem inflates.
 */
public final class PayItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView monthlyPrice;
    @NonNull
    public final MediumTextView presentPrice;
    @NonNull
    public final TextView originalPrice;
    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final MediumTextView title;

    public PayItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView monthlyPrice,
            @NonNull MediumTextView presentPrice,
            @NonNull TextView originalPrice,
            @NonNull ImageView selectedIcon,
            @NonNull ImageView icon,
            @NonNull MediumTextView title) {
        this.rootView = rootView;
        this.monthlyPrice = monthlyPrice;
        this.presentPrice = presentPrice;
        this.originalPrice = originalPrice;
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is the same object passed to the constructor, so it is the view to attach as the
        // item's content.
        return rootView;
    }
}
