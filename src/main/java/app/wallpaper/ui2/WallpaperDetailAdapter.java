/*
 * Shows wallpaper cards and handles taps on them. A full bind draws cover, title, like count and
 * icon, avatar and author. A card tap notifies clickListener and opens ThemeDetailActivity with
 * the wallpaper and up to six others; a like tap redraws the card at once and reports to
 * likeListener. A later COLLECT_SUCCESS payload commits the new like state to the item, and
 * COLLECT_FAILED redraws the card from the unchanged item.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DetailCallback;
import app.callback.ResultCallback;
import app.wallpaper.R;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.ui.ThemeDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import common.util.AppInfoUtils;
import common.util.AppUtils;

public class WallpaperDetailAdapter extends RecyclerView.Adapter {
    /**
     * Optional; when null, a card tap still opens the detail screen.
     */
    public DetailCallback clickListener;
    /**
     * Filled from the constructor list; payload binds change its items in place.
     */
    public final List<WallpaperInfoDetail> items = new ArrayList();
    /**
     * Optional; when null, taps on the like button do nothing. Only the two-argument constructor
     * sets it.
     */
    public ResultCallback likeListener;

    public WallpaperDetailAdapter(List<WallpaperInfoDetail> list) {
        this.items.addAll(list);
    }

    public WallpaperDetailAdapter(List<WallpaperInfoDetail> list, ResultCallback resultCallback) {
        this.items.addAll(list);
        this.likeListener = resultCallback;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NonNull WallpaperDetailViewHolder wallpaperDetailViewHolder, int i) {
        WallpaperInfoDetail wallpaperInfoDetail = this.items.get(i);
        ImageView coverImage = wallpaperDetailViewHolder.coverImage;
        String sourceUrlSmall = wallpaperInfoDetail.sourceUrlSmall;
        // Labeled block so the lifecycle check can skip just the Glide load while the text fields
        // below are still bound.
        load:
        {
            // Skip loading into a view whose activity is already going away
            if (coverImage.getContext() instanceof Activity) {
                Activity activity = (Activity) coverImage.getContext();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    break load;
                }
            }
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(coverImage).load(sourceUrlSmall).placeholder(R.drawable.placeholder);
            float radius = 8;
            // 8 dp on the two top corners and 0 on the two bottom ones, so only the top of the
            // cover is rounded.
            com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners topCorners = new com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners(AppInfoUtils.dpToPx(radius), AppInfoUtils.dpToPx(radius), 0.0F, 0.0F);
            // CenterCrop runs first, so the corners are cut from the cropped image.
            request.apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), topCorners)).into(coverImage);
        }
        wallpaperDetailViewHolder.titleText.setText(wallpaperInfoDetail.title);
        wallpaperDetailViewHolder.likeCountText.setText(String.valueOf(wallpaperInfoDetail.likeNum));
        wallpaperDetailViewHolder.likeIcon.setImageResource(wallpaperInfoDetail.isLike() ? R.drawable.ic_card_liked : R.drawable.ic_card_unliked);
        AppUtils.loadImage(wallpaperDetailViewHolder.avatarImage, wallpaperInfoDetail.headUrl, 0, R.color.white);
        wallpaperDetailViewHolder.authorText.setText(wallpaperInfoDetail.author);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List list) {
        WallpaperDetailViewHolder wallpaperDetailViewHolder = (WallpaperDetailViewHolder) viewHolder;
        // No payload means a full bind.
        if (list.isEmpty()) {
            onBindViewHolder(wallpaperDetailViewHolder, i);
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Success only updates the item, since the like tap already redrew the icon and count;
            // for example, an unliked item with 4 likes becomes liked with 5.
            if ("COLLECT_SUCCESS".equals(next.toString())) {
                WallpaperInfoDetail wallpaperInfoDetail = this.items.get(i);
                boolean liked = !wallpaperInfoDetail.isLike();
                wallpaperInfoDetail.setLikeState(liked);
                wallpaperInfoDetail.likeNum = liked ? wallpaperInfoDetail.likeNum + 1 : wallpaperInfoDetail.likeNum - 1;
            } else if ("COLLECT_FAILED".equals(next.toString())) {
                // Failure redraws icon and count from the item, which the tap left unchanged,
                // undoing the early redraw; for example, a tap that showed liked with 5 is
                // restored to unliked with 4.
                WallpaperInfoDetail wallpaperInfoDetail2 = this.items.get(i);
                int i2 = wallpaperInfoDetail2.likeNum;
                wallpaperDetailViewHolder.likeIcon.setImageResource(wallpaperInfoDetail2.isLike() ? R.drawable.ic_card_liked : R.drawable.ic_card_unliked);
                wallpaperDetailViewHolder.likeCountText.setText(String.valueOf(i2));
                app.toast.ToastHelper.showToast("收藏失败");
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = common.text.StringHelper.inflateLayout(viewGroup, R.layout.item_card, viewGroup, false);
        return new WallpaperDetailViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Routes the plain framework bind to the typed full bind.
        onBindViewHolder((WallpaperDetailViewHolder) viewHolder, i);
    }

    public class WallpaperDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView avatarImage;
        public final TextView authorText;
        public final ImageView coverImage;
        public final View likeButton;
        public final ImageView likeIcon;
        public final TextView likeCountText;
        public final TextView titleText;

        public WallpaperDetailViewHolder(@NonNull View view) {
            super(view);
            this.coverImage = view.findViewById(R.id.iv_card_cover);
            this.likeIcon = view.findViewById(R.id.iv_card_like);
            this.avatarImage = view.findViewById(R.id.iv_card_avatar);
            this.authorText = view.findViewById(R.id.tv_card_author);
            this.likeButton = view.findViewById(R.id.ll_card_like);
            this.titleText = view.findViewById(R.id.title);
            this.likeCountText = view.findViewById(R.id.tv_like_count);
            // The whole card and its like button share this listener, and onClick tells them apart
            // by the view.
            view.setOnClickListener(this);
            this.likeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == this.itemView) {
                if (WallpaperDetailAdapter.this.clickListener != null) {
                    WallpaperInfoDetail wallpaperInfoDetail = (WallpaperInfoDetail) WallpaperDetailAdapter.this.items.get(getAdapterPosition());
                    WallpaperDetailAdapter.this.clickListener.onDetailLoaded(wallpaperInfoDetail);
                }
                // The detail screen opens whether or not clickListener is set.
                WallpaperInfoDetail detail = WallpaperDetailAdapter.this.items.get(getAdapterPosition());
                int adapterPosition = getAdapterPosition();
                List<WallpaperInfoDetail> allItems = WallpaperDetailAdapter.this.items;
                Bundle bundle = new Bundle();
                // Up to six other wallpapers for the "guess you like" list
                ArrayList<WallpaperInfoDetail> guessList = new ArrayList<>();
                // Every item except the tapped one is added in list order until there are six; for
                // example, tapping position 2 of ten gives items 0, 1, 3, 4, 5 and 6.
                for (int i = 0; i < allItems.size(); i++) {
                    if (i != adapterPosition) {
                        guessList.add(allItems.get(i));
                    }
                    if (guessList.size() > 5) {
                        break;
                    }
                }
                bundle.putParcelable("THEME_INFO", detail);
                bundle.putParcelableArrayList("GUEST_YOU_LIKE", guessList);
                app.base.util.core.ActivityNavigator.startActivity(bundle, ThemeDetailActivity.class);
            } else if (view == this.likeButton && WallpaperDetailAdapter.this.likeListener != null) {
                WallpaperInfoDetail wallpaperInfoDetail2 = WallpaperDetailAdapter.this.items.get(getAdapterPosition());
                // The new state is the opposite of the item's current one, but the item itself is
                // not changed here; only the views show it until a payload bind.
                boolean liked = !wallpaperInfoDetail2.isLike();
                int i = wallpaperInfoDetail2.likeNum;
                // The listener gets the position and the new state before the card is redrawn.
                WallpaperDetailAdapter.this.likeListener.onResult(getAdapterPosition(), liked);
                this.likeIcon.setImageResource(liked ? R.drawable.ic_card_liked : R.drawable.ic_card_unliked);
                TextView textView = this.likeCountText;
                int i2 = i;
                // Example: 4 likes and not yet liked shows 5; 4 likes and already liked shows 3.
                if (liked) {
                    i2++;
                } else {
                    i2--;
                }
                textView.setText(String.valueOf(i2));
            }
        }
    }
}
