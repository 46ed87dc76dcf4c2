package com.dalderix.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MainTopTabEndEllipsis extends ConstraintLayout {
    public MainTopTabEndEllipsis(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the children below become direct lookups.
        LayoutInflater.from(context).inflate(2131558502, this);

        // missingId tracks the lookup in progress, so the exception names the first view that is
        // absent.
        int missingId = 2131362086;
        ImageView ellipsis = findViewById(missingId);
        if (ellipsis != null) {
            missingId = 2131362356;
            ImageView vip = findViewById(missingId);
            if (vip != null) {
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
