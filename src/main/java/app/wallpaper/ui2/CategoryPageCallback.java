/*
 * Handles the wallpaper list response for a category row: if it holds any wallpapers, it stores
 * the result on the row holder and fills the row's list with a two-column grid of
 * WallpaperDetailAdapter items. An empty result or a failure leaves the row as it was.
 */
package app.wallpaper.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.net.IResponse;
import common.util.AppUtils;

public class CategoryPageCallback implements IResponse<WallpaperInfo> {
    public final WallpaperCategoryAdapter.CategoryViewHolder holder;

    public CategoryPageCallback(WallpaperCategoryAdapter adapter, WallpaperCategoryAdapter.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(WallpaperInfo info) {
        if (!AppUtils.isEmpty(info.wallpaperInfoDtos)) {
            holder.info = info;
            holder.recyclerView.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
            WallpaperDetailAdapter adapter = new WallpaperDetailAdapter(info.wallpaperInfoDtos);
            holder.recyclerView.setAdapter(adapter);
            // Load-more is turned on only above 10 items, so a first page of 20 enables it and a
            // page of 10 does not.
            holder.refreshLayout.setEnableLoadMore(info.wallpaperInfoDtos.size() > 10);
        }
    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
