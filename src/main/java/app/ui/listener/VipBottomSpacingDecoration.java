/*
 * Computes each row's offset from its adapter position rather than its child index, so the result
 * stays right when views are recycled.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalderix.business.ui.VipActivity;

import app.wallpaper.ui2.FeatureListAdapter;
import common.util.AppInfoUtils;

/**
 * Spaces the VIP feature lines apart: every line but the adapter's last gets a bottom gap.
 */
public final class VipBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final VipActivity activity;
    public final FeatureListAdapter adapter;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers rows that are being removed. For example, with 5 items, positions 0
        // to 3 get the gap and 4 gets none. Otherwise outRect is left alone and keeps the zeros
        // that RecyclerView sets before calling this.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = AppInfoUtils.dpToPx(8.0F);
        }
    }

    public VipBottomSpacingDecoration(VipActivity activity, FeatureListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
