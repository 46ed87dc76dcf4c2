/*
 * Sets the same 4 dp offset on all four sides of every item, so neighbouring cards end up 8 dp
 * apart and the outer edges get 4 dp.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.ui.VipActivity;

import common.util.AppInfoUtils;

/**
 * Even gaps around the commodity cards of the VIP page.
 */
public final class VipItemDecoration extends RecyclerView.ItemDecoration {
    public final VipActivity activity;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Recomputed for every item, and the value is the same each time.
        int space = AppInfoUtils.dpToPx(4.0F);
        outRect.set(space, space, space, space);
    }

    public VipItemDecoration(VipActivity activity) {
        this.activity = activity;
    }
}
