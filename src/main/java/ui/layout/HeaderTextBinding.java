package ui.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalderix.base.widget.textview.SemiboldTextView;

/**
 * Binds header texts under a RelativeLayout root. The fields are final, so the views stay fixed.
 */
public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final SemiboldTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final SemiboldTextView primaryText;
    @NonNull
    public final SemiboldTextView secondaryText;

    /**
     * titleText, primaryText and secondaryText are all SemiboldTextView, and subtitleText and
     * detailText are both TextView. Order alone decides which view each field receives.
     */
    public HeaderTextBinding(@NonNull RelativeLayout rootView,
            @NonNull SemiboldTextView titleText,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout extraLayout,
            @NonNull TextView detailText,
            @NonNull SemiboldTextView primaryText,
            @NonNull SemiboldTextView secondaryText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
