/*
 * Bundles the views of a header block: a Banner carousel with a CircleIndicator, several images,
 * and name and price text inside a nested ConstraintLayout. The views are passed in once through
 * the constructor and stay fixed, because every field is final. Nothing here joins the indicator
 * to the banner or fills any view, so a caller must do that wiring through the fields. getRoot()
 * gives the outer layout for attaching.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class BannerHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MediumTextView nameText;
    /**
     * This inner layout is separate from rootView, so hiding or padding it leaves the outer
     * container and any views outside it untouched.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final MediumTextView priceText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CircleIndicator pageIndicator;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final Banner headerBanner;
    @NonNull
    public final Space spacer;

    /**
     * Each argument goes to the field of the same name in the order listed. The ConstraintLayout
     * and the ImageView arguments repeat types, so changing their order compiles silently but
     * binds the wrong view.
     */
    public BannerHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumTextView nameText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView coverImage,
            @NonNull MediumTextView priceText,
            @NonNull ImageView iconImage,
            @NonNull CircleIndicator pageIndicator,
            @NonNull ImageView avatarImage,
            @NonNull Banner headerBanner,
            @NonNull Space spacer) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.pageIndicator = pageIndicator;
        this.avatarImage = avatarImage;
        this.headerBanner = headerBanner;
        this.spacer = spacer;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This returns the outer rootView, not contentLayout, so a caller that attaches it also
        // attaches the banner and spacer.
        return rootView;
    }

}
