/*
 * Shows wallpaper categories as rows, each with its own nested list and refresh layout. Binding a
 * row chooses by the ordinal of innerType: the first two kinds request page 1 of that category's
 * wallpapers and leave filling the nested list to a response callback, while the third fills it
 * with a placeholder list and sends no request. The row count equals the size of types.
 */
package app.wallpaper.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.R;

import com.dalderix.business.adapter.WallPaperInnerType;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row, read by position when a row is bound; its size is the item count.
     */
    public final List<WallpaperTypeDetail> types = new ArrayList<>();

    public final WallPaperInnerType innerType;

    /**
     * Static, so one pool serves the nested lists of all rows and of every instance of this
     * adapter; InnerListCallback attaches it.
     */
    public static RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    public WallpaperCategoryAdapter(WallPaperInnerType innerType) {
        this.innerType = innerType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_layout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        // An ordinal outside 0 to 2 binds nothing, leaving whatever a recycled row showed before.
        switch (innerType.ordinal()) {
            case 0:
                WallpaperTypeDetail detail = types.get(position);
                // A request goes out on every bind, recycled rows included; the callback keeps the
                // holder and fills it only when the response arrives.
                AppUtils.requestWallpaperList(detail.type, detail.categoryId, 1, 20, new CategoryPageCallback(this, (CategoryViewHolder) holder));
                break;
            case 1:
                WallpaperTypeDetail detail2 = types.get(position);
                // Differs from the case above only in the fourth argument (21 instead of 20) and
                // in the callback that builds the list.
                AppUtils.requestWallpaperList(detail2.type, detail2.categoryId, 1, 21, new InnerListCallback(this, (CategoryViewHolder) holder));
                break;
            case 2:
                vh.recyclerView.setLayoutManager(new LinearLayoutManager(vh.itemView.getContext()));
                PlaceholderAdapter adapter = new PlaceholderAdapter();
                vh.recyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        public final RecyclerView recyclerView;

        public final SmartRefreshLayout refreshLayout;

        public WallpaperListAdapter adapter;

        /**
         * Set by the response callbacks; null until one of them has succeeded.
         */
        public WallpaperInfo info;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            refreshLayout = itemView.findViewById(R.id.refreshLayout2);
            // Both listeners are handed this holder rather than the adapter.
            refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
            refreshLayout.setOnLoadMoreListener(new CategoryLoadMoreListener(this));
        }
    }
}
