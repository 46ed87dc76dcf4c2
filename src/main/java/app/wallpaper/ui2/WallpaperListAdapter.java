/*
 * Shows wallpapers as thumbnail cards, optionally mixed with native ads. The items list starts as
 * a copy of the given wallpapers; when ads are on, the constructor hands an ad task to a shared
 * executor, and onAdLoaded later inserts ads into items at fixed slots and posts the notifications
 * to the UI thread. getItemViewType tells wallpaper rows from ad rows by each item's class, which
 * then picks the holder and the binding. Tapping a thumbnail passes its detail to listener, if
 * set.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.dalderix.business.data.WallpaperInfoDetail;

import app.thread.ThreadPools;
import app.wallpaper.R;
import app.ad.NativeAdHelper;
import app.callback.DetailCallback;

import java.util.ArrayList;
import java.util.List;
import common.util.AppUtils;

public class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements GMNativeAdLoadCallback {

    /**
     * Backs the rows: WallpaperInfoDetail entries plus any GMNativeAd inserted by onAdLoaded, so
     * positions count ads too.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Wallpapers only; ad insertion never touches this list.
     */
    public final List<WallpaperInfoDetail> details = new ArrayList<>();
    /**
     * Built with this adapter; it renders each ad into its row container during binding.
     */
    public final NativeAdHelper adBinder = new NativeAdHelper(this);
    public boolean showAds;
    /**
     * Page number for computing ad slots; starts at 1, and within this class only onAdLoaded reads
     * it.
     */
    public int page = 1;
    public DetailCallback listener;

    public WallpaperListAdapter(boolean showAds, List<WallpaperInfoDetail> items, int page, ActivityResultLauncher<Intent> launcher) {
        new ArrayList<>();
        this.showAds = showAds;
        // Both lists copy the given wallpapers, so later changes to the caller's list don't show
        // here.
        this.items.addAll(items);
        this.details.addAll(items);
        if (showAds) {
            // The ad task goes to a shared executor instead of running inline.
            ThreadPools.SingletonHolder.instance.executor.execute(new NewAdapterAdTask(this));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 2 rows hold a GMNativeAd; type 1, and the default 0 used when ads are off, both
        // bind as wallpapers.
        switch (holder.getItemViewType()) {
            case 2: {
                GMNativeAd nativeAd = (GMNativeAd) items.get(position);
                FrameLayout container = (FrameLayout) ((AdViewHolder) holder).itemView;
                adBinder.renderNativeAd(nativeAd, container);
            }
            break;
            default: {
                WallpaperViewHolder vh = ((WallpaperViewHolder) holder);
                WallpaperInfoDetail detail = (WallpaperInfoDetail) items.get(position);
                Activity activity = null;
                // Glide rejects a destroyed Activity, so the load is skipped once the Activity is
                // finishing or destroyed; a non-Activity context loads without the check.
                if (vh.thumbnail.getContext() instanceof Activity) {
                    activity = (Activity) vh.thumbnail.getContext();
                }
                if (activity != null) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        com.bumptech.glide.Glide.with(vh.thumbnail)
                                .load(detail.sourceUrlSmall)
                                .placeholder(R.drawable.placeholder)
                                .apply(AppUtils.roundedOptions(8))
                                .into(vh.thumbnail);
                    }
                } else {
                    com.bumptech.glide.Glide.with(vh.thumbnail)
                            .load(detail.sourceUrlSmall)
                            .placeholder(R.drawable.placeholder)
                            .apply(AppUtils.roundedOptions(8))
                            .into(vh.thumbnail);
                }
                vh.title.setText(detail.title);
                // Set on every bind, so a recycled holder never keeps the previous row's badge.
                vh.badge.setVisibility(detail.isDynamic() ? View.VISIBLE : View.GONE);
                vh.likeCount.setText(String.valueOf(detail.likeNum));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                switch (holder.getItemViewType()) {
                    case 2:
                        break;
                    default: {
                        WallpaperViewHolder vh = (WallpaperViewHolder) holder;
                        // Only this payload updates the like count, without reloading the
                        // thumbnail or title; ad rows and any other payload change nothing.
                        if ("CHANGE_WALLPAPER_INFO".equals(obj.toString())) {
                            WallpaperInfoDetail detail = (WallpaperInfoDetail) items.get(position);
                            vh.likeCount.setText(String.valueOf(detail.likeNum));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 1 = wallpaper item, 2 = native ad item
    @Override
    public int getItemViewType(int position) {
        // Without ads, or with no items, super yields 0, which onCreateViewHolder maps to a
        // wallpaper holder just like type 1.
        if (showAds && items.size() > 0) {
            if (items.get(position) instanceof WallpaperInfoDetail) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (2 == viewType) {
            View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_layout, parent, false);
            return new AdViewHolder(container);
        } else {
            View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_layout, parent, false);
            return new WallpaperViewHolder(container);
        }
    }

    // Places up to three ads at fixed slots (6, 15, 22) of the current 24-item page.
    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> list) {
        if (AppUtils.isEmpty(list)) {
            return;
        }
        // Ads past the third are ignored, since no branch handles index 3 or higher.
        for (int index = 0; index < list.size(); index++) {
            GMNativeAd nativeAd = list.get(index);
            if (index == 0) {
                // Slots count earlier insertions: on page 1 the ads land at 6, 15 and 22, on page
                // 2 at 30, 39 and 46.
                final int position = (page - 1) * 24 + 6;
                // An ad goes in only at an index already inside the list, and a slot past the end
                // returns, dropping this and all later ads; with 20 wallpapers, ads go to 6 and
                // 15, then 22 exceeds the last index 21 and the third is dropped.
                if (position > items.size() - 1) {
                    return;
                }
                items.add(position, nativeAd);
                // position is final so the lambda can capture it; the notification runs on the UI
                // thread.
                ThreadUtils.runOnUiThread(() -> notifyItemInserted(position));
            } else if (index == 1) {
                final int position = (page - 1) * 24 + 15;
                if (position > items.size() - 1) {
                    return;
                }
                items.add(position, nativeAd);
                ThreadUtils.runOnUiThread(() -> notifyItemInserted(position));
            } else if (index == 2) {
                final int position = (page - 1) * 24 + 22;
                if (position > items.size() - 1) {
                    return;
                }
                items.add(position, nativeAd);
                ThreadUtils.runOnUiThread(() -> notifyItemInserted(position));
            }
        }
    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {

    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumbnail;
        public final ImageView badge;
        public final TextView title;
        public final TextView likeCount;

        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            badge = itemView.findViewById(R.id.badge);
            title = itemView.findViewById(R.id.name);
            likeCount = itemView.findViewById(R.id.item_like_count);
            // Only the thumbnail takes clicks, not the whole card.
            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Every row but an ad row (type 2) is a wallpaper, so rows of ad-free lists (type 0)
            // reach the listener too. The lists share one view pool, so the holder reads the
            // adapter it is bound to, not the one that created it.
            if (getItemViewType() != 2) {
                WallpaperListAdapter adapter = (WallpaperListAdapter) getBindingAdapter();
                // With no listener assigned the tap does nothing; the constructor never sets one.
                if (adapter.listener != null) {
                    // The binding position indexes items, which includes ads, so it matches the
                    // row even after ads have been inserted.
                    WallpaperInfoDetail detail = (WallpaperInfoDetail) adapter.items.get(getBindingAdapterPosition());
                    adapter.listener.onDetailLoaded(detail);
                }
            }
        }

    }

    /**
     * Its itemView is the FrameLayout the ad is rendered into during binding.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
