/*
 * Inflates the top-tab end layout into this ConstraintLayout, then checks that both of its
 * required image views exist and fails construction if either is absent.
 */
package com.dalderix.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalderix.business.R;

public class MainTopTabEndEllipsis extends ConstraintLayout {
    public MainTopTabEndEllipsis(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_top_tab_end, this);

        // missingId always holds the last ID looked up, so the exception names the view that was
        // absent: if iv_type_more is found but iv_type_vip is not, the message names iv_type_vip.
        int missingId = R.id.iv_type_more;
        ImageView ellipsis = findViewById(missingId);
        if (ellipsis != null) {
            missingId = R.id.iv_type_vip;
            ImageView vip = findViewById(missingId);
            if (vip != null) {
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
