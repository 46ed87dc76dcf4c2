/*
 * Holds final references to the child views of one row laid out in a ConstraintLayout, so callers
 * reach each child through a field instead of looking it up by id. A caller builds it once with
 * every view already found, reads the public fields, and hands getRoot() to whatever attaches the
 * row to its parent.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.DrawableTextView;
import com.dalderix.base.widget.textview.MediumTextView;

public final class ActionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final DrawableTextView actionText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final DrawableTextView footerText;

    /**
     * Arguments are positional, and several share a type. Swapping the two DrawableTextView
     * arguments, or the TextView arguments, still compiles but binds the wrong view. The
     * MediumTextView and extra TextView slots must be filled even though no field keeps them.
     */
    public ActionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textView,
            @NonNull ImageView iconImage,
            @NonNull MediumTextView extraMediumText,
            @NonNull TextView extraText,
            @NonNull DrawableTextView actionText,
            @NonNull ImageView arrowImage,
            @NonNull DrawableTextView footerText) {
        this.rootView = rootView;
        this.textView = textView;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ConstraintLayout is returned, so the whole row moves as one view.
        return rootView;
    }

}
