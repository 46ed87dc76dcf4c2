/*
 * Pairs an ImageView with a ViewPager2 under one ConstraintLayout and exposes both as final
 * fields. The pager's adapter and the image's content are set by the caller, not here.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ImagePagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The arguments are stored as given, so both views must come from the same inflated layout as
     * rootView.
     */
    public ImagePagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
