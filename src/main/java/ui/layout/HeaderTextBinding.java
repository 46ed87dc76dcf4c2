/*
 * Keeps references to the text views of a header laid out in a RelativeLayout, exposing them under
 * fields whose names differ from the constructor's parameter names. Callers read the fields after
 * construction and attach getRoot() to show the header.
 */
package ui.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.SemiboldTextView;

public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final SemiboldTextView tvPriceDesc;
    @NonNull
    public final TextView tvPresentPrice;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final SemiboldTextView tvBadge;
    @NonNull
    public final SemiboldTextView tvName;

    /**
     * The mapping from parameter to field is by position, not by name: titleText becomes
     * tvPriceDesc, subtitleText becomes tvPresentPrice, detailText becomes tvOriginalPrice,
     * primaryText becomes tvBadge, and secondaryText becomes tvName. extraLayout must be passed
     * but has no field. Renaming either side without checking this mapping binds the wrong view.
     */
    public HeaderTextBinding(@NonNull RelativeLayout rootView,
            @NonNull SemiboldTextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout extraLayout,
            @NonNull TextView detailText,
            @NonNull SemiboldTextView primaryText,
            @NonNull SemiboldTextView secondaryText) {
        this.rootView = rootView;
        this.tvPriceDesc = titleText;
        this.tvPresentPrice = subtitleText;
        this.tvOriginalPrice = detailText;
        this.tvBadge = primaryText;
        this.tvName = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
