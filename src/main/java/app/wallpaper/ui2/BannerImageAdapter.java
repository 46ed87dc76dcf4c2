package app.wallpaper.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Full-size banner pages that load each image URL with a placeholder and rounded corners.
 */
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
        // The URL is taken from getData(i) rather than from the str argument.
        String str2 = (String) getData(i);
        // Loading is skipped only for a finishing or destroyed Activity. Non-Activity contexts
        // always load.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        d.e.a.e_2 request = (d.e.a.e_2) d.e.a.b.f(imageView).l(str2).i(2131230989);
        d.e.a.n.a<d.e.a.n.f_2> options = new d.e.a.n.f_2();
        int radius = d.a.a.t0.d_2.N(8);
        request.a((d.e.a.n.f_2) options.p(new d.e.a.j.n.c.w(radius), true).n(false)).x(imageView);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // -1 is MATCH_PARENT in both directions, so the image fills the banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerImageHolder(imageView);
    }
}
