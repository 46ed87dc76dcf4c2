/*
 * Keeps a title and two detail text views from a ConstraintLayout row in final fields, for callers
 * to fill with text. getRoot() returns that layout.
 */
package ui.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.MediumTextView;

public final class TitleDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MediumTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;

    /**
     * extraText sits between subtitleText and detailText and is not stored, so detailText is the
     * fifth argument. Passing the views in field order would put a MediumTextView in that slot.
     */
    public TitleDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MediumTextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MediumTextView extraText,
            @NonNull TextView detailText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
