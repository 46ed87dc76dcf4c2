/*
 * Builds a category row's nested wallpaper list once the response arrives: the result is kept on
 * the row holder, and a two-column grid with a new ad-free WallpaperListAdapter replaces the row's
 * list. Failures are ignored.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.net.IResponse;

public class InnerListCallback implements IResponse<WallpaperInfo> {

    public final WallpaperCategoryAdapter owner;

    public final WallpaperCategoryAdapter.CategoryViewHolder holder;

    @Override
    public void onSuccess(WallpaperInfo info) {
        holder.info = info;
        holder.recyclerView.setHasFixedSize(true);
        // Every nested list draws on one static pool, so a holder made for one row can be rebound
        // in another.
        holder.recyclerView.setRecycledViewPool(WallpaperCategoryAdapter.sharedPool);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
        // Ads are off, so no ad task starts and every row gets the default view type.
        holder.adapter = new WallpaperListAdapter(false, info.wallpaperInfoDtos, holder.getAdapterPosition(), null);
        holder.recyclerView.setAdapter(holder.adapter);
    }

    @Override
    public void onFailure(String s, String s1) {
    }

    public InnerListCallback(WallpaperCategoryAdapter owner, WallpaperCategoryAdapter.CategoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
