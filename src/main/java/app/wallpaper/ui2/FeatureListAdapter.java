/*
 * Lists a fixed set of four feature lines, each bound into the TextView of one vip_feature_item
 * row.
 */
package app.wallpaper.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class FeatureListAdapter extends RecyclerView.Adapter {
    /**
     * Filled once in the constructor. The order of the adds is the order of the rows, and the item
     * count follows its size.
     */
    public final List<String> features = new ArrayList();

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public FeatureViewHolder(@NonNull View view) {
            super(view);
            // The layout must contain tv_feature, or label is null and binding fails.
            this.label = view.findViewById(R.id.tv_feature);
        }
    }

    public FeatureListAdapter() {
        this.features.add("无限免费使用全部精美主题");
        this.features.add("精美壁纸无限量下载");
        this.features.add("纯净无广告版");
        this.features.add("最新资源和特权第一时间享用");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.features.size();
    }

    /**
     * The cast to FeatureViewHolder holds because onCreateViewHolder creates no other holder type.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((FeatureViewHolder) viewHolder).label.setText(this.features.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = common.text.StringHelper.inflateLayout(viewGroup, R.layout.vip_feature_item, viewGroup, false);
        return new FeatureViewHolder(view);
    }
}
