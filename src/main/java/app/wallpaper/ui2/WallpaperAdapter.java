/*
 * Builds one refreshable row per wallpaper type and fills each through a network request.
 * getItemViewType splits the types into two view types, onBindViewHolder picks a callback by view
 * type, and that callback fills the holder's RecyclerView or its state layout. The holder's retry
 * button goes back through this adapter's presenter.
 */
package app.wallpaper.ui2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.R;
import app.wallpaper2.OnWallpaperResult;
import com.dalderix.base.ui.SmartRelativeLayout;
import com.dalderix.business.adapter.WallPaperType;
import com.dalderix.business.data.WallpaperInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

/**
 * One row per WallPaperType. Every bind starts a fresh list request for that row, so a rebound or
 * recycled holder loads again.
 */
public class WallpaperAdapter extends RecyclerView.Adapter {
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Used by RetryClickListener to reload a row; when null, retry only shows the loading state.
     */
    public final OnWallpaperResult presenter;
    /**
     * Passed as the second argument of every list request.
     */
    public final int pageSize;
    /**
     * Filled from the constructor list with addAll, so later adds or removes on the caller's list
     * do not change the rows.
     */
    public final List<WallPaperType> types = new ArrayList();

    public WallpaperAdapter(int i, List<WallPaperType> list, ActivityResultLauncher<Intent> activityResultLauncher, OnWallpaperResult wallpaperResult) {
        this.pageSize = i;
        this.types.addAll(list);
        this.presenter = wallpaperResult;
        this.launcher = null;
    }

    /**
     * Maps a type's ordinal 0, 1, 2 to 1, 2, 3, the value passed to the list request; any other
     * ordinal throws IllegalArgumentException.
     */
    public final int resolveViewType(int i) {
        int ordinal = this.types.get(i).ordinal();
        if (ordinal == 0) {
            return 1;
        }
        if (ordinal == 1) {
            return 2;
        }
        if (ordinal == 2) {
            return 3;
        }
        throw new IllegalArgumentException("壁纸类型异常");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.types.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Type value 3 (ordinal 2) gives view type 2, and values 1 and 2 give view type 1.
        return resolveViewType(i) != 3 ? 1 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) viewHolder;
        // View type 2 rows use WallpaperListCallback and the others WallpaperGridCallback; both
        // get this adapter and the holder.
        if (wallpaperViewHolder.getItemViewType() == 2) {
            AppUtils.requestUserWallpaperList(resolveViewType(i), this.pageSize, 1, 20, new WallpaperListCallback(this, wallpaperViewHolder));
        } else {
            AppUtils.requestUserWallpaperList(resolveViewType(i), this.pageSize, 1, 20, new WallpaperGridCallback(this, wallpaperViewHolder));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = common.text.StringHelper.inflateLayout(viewGroup, R.layout.layout_refresh_list, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public WallpaperListAdapter detailAdapter;
        public WallpaperInfo info;
        public final RecyclerView recyclerView;
        public final SmartRefreshLayout refreshLayout;
        public final SmartRelativeLayout stateLayout;

        public WallpaperViewHolder(@NonNull View view) {
            super(view);
            this.recyclerView = view.findViewById(R.id.rv_page);
            this.refreshLayout = view.findViewById(R.id.refreshLayout);
            // The inflated root must be a SmartRelativeLayout, or this cast throws.
            this.stateLayout = (SmartRelativeLayout) view;
            View errorView = this.stateLayout.errorView;
            // The state layout must already have its error view, or a Kotlin
            // uninitialized-property exception is thrown.
            if (errorView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("errorView");
                throw null;
            }
            // Each holder gets its own retry listener bound to itself.
            errorView.findViewById(R.id.tv_retry).setOnClickListener(new RetryClickListener(this));
        }

        // Gives the retry listener access to the adapter that owns this holder
        WallpaperAdapter getWallpaperAdapter() {
            return WallpaperAdapter.this;
        }
    }
}
