/*
 * Shows each URL of a banner as a full-size image. onCreateHolder supplies a bare ImageView, and
 * onBindView loads the URL into it with Glide, using a placeholder and rounded corners.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import common.util.AppInfoUtils;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerImageHolder> {

    public class BannerImageHolder extends RecyclerView.ViewHolder {
        public BannerImageHolder(@NonNull View view) {
            super(view);
        }
    }

    public BannerImageAdapter(List<String> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder bannerImageHolder, String str, int i, int i2) {
        ImageView imageView = (ImageView) bannerImageHolder.itemView;
        // The URL is read back through getData with the position rather than taken from the str
        // argument.
        String str2 = (String) getData(i);
        // A Glide load into a view whose Activity is finishing or destroyed is skipped, so the
        // view keeps whatever it showed before.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(imageView).load(str2).placeholder(R.drawable.placeholder);
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // The corner radius is 8 dp converted to pixels, so it scales with screen density.
        int radius = AppInfoUtils.dpToPx(8);
        request.apply(options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))).into(imageView);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // -1 is MATCH_PARENT for both width and height, so the image fills the whole banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerImageHolder(imageView);
    }
}
