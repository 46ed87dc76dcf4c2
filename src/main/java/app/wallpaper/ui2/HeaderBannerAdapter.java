/*
 * Banner adapter whose pages come from the item_banner_image layout. Each page's ImageView gets
 * its URL through AppUtils.loadImage, with no lifecycle check or rounding done in this class.
 */
package app.wallpaper.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import common.util.AppUtils;

public class HeaderBannerAdapter extends BannerAdapter<String, HeaderBannerAdapter.HeaderBannerHolder> {

    public class HeaderBannerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public HeaderBannerHolder(@NonNull View view) {
            super(view);
            // iv_banner_image must exist in item_banner_image, since onBindView uses image without
            // a null check.
            this.image = view.findViewById(R.id.iv_banner_image);
        }
    }

    public HeaderBannerAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(HeaderBannerHolder headerBannerHolder, String str, int i, int i2) {
        // The URL comes from getData with the position, not from the str argument.
        AppUtils.loadImage(headerBannerHolder.image, (String) getData(i));
    }

    @Override
    public HeaderBannerHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = common.text.StringHelper.inflateLayout(viewGroup, R.layout.item_banner_image, viewGroup, false);
        return new HeaderBannerHolder(view);
    }
}
