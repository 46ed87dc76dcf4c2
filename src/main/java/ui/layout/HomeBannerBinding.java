/*
 * Exposes the views of a scrolling screen whose root is a NestedScrollView: a title bar, a Banner
 * with its CircleIndicator, a RecyclerView, and several images and text views. The constructor
 * takes fifteen views and keeps thirteen of them in final public fields. Callers fill these after
 * construction, and getRoot() hands back the scroll view so that everything scrolls as one unit.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.base.widget.textview.MediumTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class HomeBannerBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final MediumTextView titleText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MediumTextView subtitleText;
    @NonNull
    public final CustomTitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is typed as a plain View, so only View methods such as visibility and background are
     * available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextView footerText;

    /**
     * The order here differs from the field order, and extraView and extraText sit between
     * titleBar and recyclerView with no field of their own. Each TextView and MediumTextView
     * argument shares a type with another argument, so a call site that shifts one slot still
     * compiles but binds the wrong views.
     */
    public HomeBannerBinding(@NonNull NestedScrollView rootView,
            @NonNull MediumTextView titleText,
            @NonNull ImageView imageView,
            @NonNull MediumTextView subtitleText,
            @NonNull CustomTitleBar titleBar,
            @NonNull View extraView,
            @NonNull MediumTextView extraText,
            @NonNull RecyclerView recyclerView,
            @NonNull View divider,
            @NonNull ImageView badgeImage,
            @NonNull CircleIndicator indicator,
            @NonNull TextView priceText,
            @NonNull TextView descText,
            @NonNull Banner banner,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.indicator = indicator;
        this.priceText = priceText;
        this.descText = descText;
        this.banner = banner;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The scroll view itself is returned, so a caller adding it to a parent gets scrolling for
        // the whole content, including the RecyclerView.
        return rootView;
    }

}
