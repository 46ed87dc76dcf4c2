/*
 * Pages a list of wallpaper details inside a ViewPager2. Each page shows a thumbnail and then
 * either a full-size photo loaded with Glide or a looping ExoPlayer video, along with a title,
 * like and collect counts, and buttons. The pager's owner calls startPlayback for a dynamic page:
 * it stops the neighbours' players, shows a dimming dialog, downloads the video on a shared
 * executor and starts playback only if the result still matches currentPosition. Like and collect
 * taps change the detail in place and refresh the page through partial rebinds keyed by string
 * payloads. When the user is logged out, the tapped action waits in pendingAction until a
 * "LOGIN_SUCCESS" payload runs it.
 */
package app.wallpaper.ui2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalderix.business.R;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.ui.LoginActivity;
import com.dalderix.business.ui.WallpaperDetailActivity;

import app.thread.ThreadPools;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.callback.WallpaperPagerHost;
import app.wallpaper2.FavoriteResponse;
import app.wallpaper2.LikeResponse;
import app.wallpaper2.MediaResultCallback;
import app.wallpaper2.PageLifecycle;
import app.wallpaper2.WallpaperViewModel;
import app.net.http.HttpClient;
import app.net.http.VideoDownloadTask;
import app.util.HideViewOnLoadListener;
import app.util.UserStore;
import common.text.StringHelper;
import ui.layout.ImagePagerBinding;

import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import common.util.AppUtils;

public class WallpaperPagerAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. Adapter positions index it, and toggleLike and toggleCollect mutate
     * its entries in place.
     */
    public final List<WallpaperInfoDetail> details = new ArrayList<>();
    /**
     * Every view holder adds itself here when it is constructed and nothing here removes it, so
     * the owner can pause, resume or release all created players.
     */
    public final List<PageLifecycle> lifecycleObservers = new ArrayList<>();
    public final WallpaperPagerHost host;
    /**
     * Last dynamic position passed to startPlayback. Download results are compared with it to drop
     * results for pages the user has left.
     */
    public int currentPosition;

    /**
     * addAll fills a separate ArrayList, so later adds or removes on the caller's list do not
     * change the pages, though the detail objects themselves are shared.
     */
    public WallpaperPagerAdapter(List<WallpaperInfoDetail> details, WallpaperPagerHost host) {
        this.details.addAll(details);
        this.host = host;
    }

    /**
     * Full bind. For dynamic pages only the thumbnail is loaded here, and the video itself is
     * fetched by startPlayback. For static pages the small image is shown first while Glide loads
     * sourceUrl into photoView.
     */
    public void onBindViewHolder(@NonNull WallpaperViewHolder holder, int position) {
        WallpaperInfoDetail detail = details.get(position);
        if (detail.isDynamic()) {
            holder.playerView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(holder.thumbnailView, detail.sourceUrlSmall);
        } else {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setVisibility(View.VISIBLE);
            AppUtils.loadImage(holder.thumbnailView, detail.sourceUrlSmall);
            ImageView photoView = holder.photoView;
            PageHost listener = new PageHost(holder);
            // Skip the load when the hosting Activity is already going away
            boolean hostGone = false;
            // Only an Activity context can be checked for finishing or destroyed; any other
            // context goes straight on to the Glide load.
            if (photoView.getContext() instanceof Activity) {
                Activity context = (Activity) photoView.getContext();
                hostGone = context == null || context.isFinishing() || context.isDestroyed();
            }
            if (!hostGone) {
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(photoView).load(detail.sourceUrl).apply(AppUtils.imageOptions());
                HideViewOnLoadListener loadListener = new HideViewOnLoadListener(listener);
                request.listener(loadListener);
                request.into(photoView);
            }
        }
        // Title, counts and button icons are bound the same way for both kinds of page, mirroring
        // the partial updates in the payload bind.
        holder.titleView.setText(detail.title);
        holder.likeCountView.setText(String.valueOf(detail.likeNum));
        holder.collectCountView.setText(String.valueOf(detail.collectionNum));
        holder.likeButton.setImageResource(detail.isLike()
                ? R.drawable.ic_like_filled : R.drawable.ic_like_outline);
        holder.collectButton.setImageResource(detail.isCollected()
                ? R.drawable.ic_collect_filled : R.drawable.ic_collect_outline);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WallpaperViewHolder instances.
        onBindViewHolder((WallpaperViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringHelper.inflateLayout(parent, R.layout.item_image_page, parent, false);
        // Creating the holder also builds its player and registers it in lifecycleObservers.
        return new WallpaperViewHolder(view);
    }

    public void startPlayback(ViewPager2 pager, int position) {
        // Position must be a valid index into details. Static pages return here, so
        // currentPosition keeps pointing at the last dynamic page.
        if (!details.get(position).isDynamic()) return;
        this.currentPosition = position;
        // ViewPager2 holds its pages in an internal RecyclerView, its first child, which is used
        // here to look up the holders by position.
        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0);

        // Players on the neighbouring pages are stopped so only the selected page plays; moving
        // from page 3 to page 4 stops 3 and 5 if either is playing.
        if (position > 0) {
            WallpaperViewHolder prevHolder = (WallpaperViewHolder) recyclerView.findViewHolderForLayoutPosition(position - 1);
            if (prevHolder != null && prevHolder.playerView != null && prevHolder.player.isPlaying()) {
                prevHolder.player.stop();
            }
        }
        if (position < details.size()) {
            WallpaperViewHolder nextHolder = (WallpaperViewHolder) recyclerView.findViewHolderForLayoutPosition(position + 1);
            if (nextHolder != null && nextHolder.playerView != null && nextHolder.player.isPlaying()) {
                nextHolder.player.stop();
            }
        }

        // The holder is looked up now and captured by the callback. If the page is not laid out
        // yet it is null, and the callback then only dismisses the dialog.
        WallpaperViewHolder holder = (WallpaperViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        DimmedSingletonDialog.showInstance(pager.getContext());
        MediaType mediaType = HttpClient.MEDIA_TYPE;
        HttpClient instance = HttpClient.InstanceHolder.instance;

        // Example: startPlayback(4) begins a download and the user swipes to dynamic page 5, so
        // currentPosition becomes 5. The result tagged 4 then arrives, fails the check below and
        // is dropped.
        MediaResultCallback mediaListener = new MediaResultCallback() {
            @Override
            public void onMediaResult(int code, Uri uri) {
                DimmedSingletonDialog.dismissInstance();
                // The download task reports back the position it was started with. A result for a
                // page the user has since left, or a failed download (null uri), is dropped, but the
                // dialog is dismissed first so it never stays on screen. currentPosition only moves
                // when startPlayback runs for a dynamic page.
                if (code != currentPosition || uri == null) return;
                if (holder != null && holder.playerView != null) {
                    // The downloaded file's Uri becomes the player's single item. REPEAT_MODE_ALL,
                    // set in the holder constructor, makes it loop.
                    MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
                    holder.player.setMediaItem(mediaItem);
                    holder.player.prepare();
                    holder.player.addListener(new Player.Listener() {
                        @Override public void onPlaybackStateChanged(int playbackState) {
                            if (playbackState == Player.STATE_READY) {
                                // The thumbnail stays over the player until it reports ready, so
                                // no blank frame shows while the video loads. Then the listener
                                // is done, so later runs do not pile listeners on this player.
                                holder.thumbnailView.setVisibility(View.GONE);
                                holder.player.removeListener(this);
                            }
                        }
                    });
                    // play is requested straight after prepare, and playback begins once the
                    // player reaches STATE_READY.
                    holder.player.play();
                }
            }
        };
        Objects.requireNonNull(instance);
        // The download runs off the main thread on the shared executor. The position passed last
        // is the code reported back to onMediaResult.
        ThreadPools.SingletonHolder.instance.executor.execute(
                new VideoDownloadTask(instance, details.get(position).sourceUrl,
                        mediaListener, position));
    }

    /**
     * Partial bind. An empty payload list means a full rebind. Otherwise each payload's string
     * form picks one update, several payloads are applied in order, and unknown strings are
     * ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            WallpaperInfoDetail detail = details.get(position);
            for (Object payload : payloads) {
                String action = payload.toString();
                switch (action) {
                    case "CHANGE_LIKE":
                        // Only the like icon and count change, so the image and player on this
                        // page are left untouched.
                        viewHolder.likeButton.setImageResource(detail.isLike() ? R.drawable.ic_like_filled : R.drawable.ic_like_outline);
                        viewHolder.likeCountView.setText(String.valueOf(detail.likeNum));
                        break;
                    case "CHANGE_COLLECT":
                        viewHolder.collectButton.setImageResource(detail.isCollected() ? R.drawable.ic_collect_filled : R.drawable.ic_collect_outline);
                        viewHolder.collectCountView.setText(String.valueOf(detail.collectionNum));
                        break;
                    case "LOGIN_SUCCESS":
                        // Runs the action stored when a logged-out tap started the login flow,
                        // posted rather than run inside the bind.
                        AppUtils.post(viewHolder.pendingAction);
                        break;
                }
            }
        }
    }

    /**
     * Each holder owns its own ExoPlayer, built in the constructor, and receives pause, resume and
     * stop through PageLifecycle.
     */
    public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PageLifecycle {
        public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;
        public final Player player;
        public final ImageView thumbnailView;
        public final ImageView photoView, likeButton, collectButton;
        public final TextView titleView, likeCountView, collectCountView;
        public final TextView setWallpaperButton;
        public final ImageView downloadButton;
        /**
         * Defaults to toggleLike. The last like or collect tap made while logged out overwrites
         * it.
         */
        public Runnable pendingAction = this::toggleLike;

        public WallpaperViewHolder(@NonNull View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.playerView);
            // The player is created per holder, not per bind, so a recycled holder reuses the same
            // player until onStop releases it.
            player = new SimpleExoPlayer.Builder(itemView.getContext()).build();
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            playerView.setPlayer(player);
            thumbnailView = itemView.findViewById(R.id.thumbnailView);
            photoView = itemView.findViewById(R.id.photoView);
            setWallpaperButton = itemView.findViewById(R.id.setWallpaperButton);
            titleView = itemView.findViewById(R.id.titleView);
            likeButton = itemView.findViewById(R.id.likeButton);
            likeCountView = itemView.findViewById(R.id.likeCountView);
            collectButton = itemView.findViewById(R.id.collectButton);
            downloadButton = itemView.findViewById(R.id.downloadButton);
            collectCountView = itemView.findViewById(R.id.collectCountView);

            // One listener serves all four buttons; onClick tells them apart by view identity.
            setWallpaperButton.setOnClickListener(this);
            likeButton.setOnClickListener(this);
            collectButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);

            lifecycleObservers.add(this);
        }

        @Override
        public void onClick(View view) {
            if (view == setWallpaperButton) {
                if (host != null) {
                    // host must be a WallpaperDetailActivity; any other non-null WallpaperPagerHost throws
                    // ClassCastException here.
                    WallpaperDetailActivity activity = (WallpaperDetailActivity) host;
                    // Members apply the wallpaper directly. Others get the activity's action
                    // dialog tagged with the requested action.
                    if (UserStore.getVipStatus().getIsMember()) {
                        activity.applyWallpaper();
                    } else {
                        activity.showActionDialog("SET_WALLPAPER");
                    }
                }
                return;
            }
            if (view == downloadButton) {
                if (host != null) {
                    WallpaperDetailActivity activity = (WallpaperDetailActivity) host;
                    if (UserStore.getVipStatus().getIsMember()) {
                        activity.downloadWallpaper();
                    } else {
                        activity.showActionDialog("DOWNLOAD_WALLPAPER");
                    }
                }
                return;
            }
            if (view == likeButton) {
                // Like and collect need a login. When logged out, login is launched through the
                // activity's launcher and the toggle is kept for the LOGIN_SUCCESS payload.
                if (host == null) return;
                if (UserStore.isLoggedIn()) {
                    toggleLike();
                } else {
                    LoginActivity.startLogin(((WallpaperDetailActivity) host).vipLauncher);
                    pendingAction = this::toggleLike;
                }
            } else if (view == collectButton) {
                if (host == null) return;
                if (UserStore.isLoggedIn()) {
                    toggleCollect();
                } else {
                    LoginActivity.startLogin(((WallpaperDetailActivity) host).vipLauncher);
                    pendingAction = this::toggleCollect;
                }
            }
        }

        /**
         * The request id comes from the pager's current item in the activity's adapter, while the
         * state flip uses this holder's position. The local state and count change as soon as the
         * request is issued, without waiting for LikeResponse. Example: not liked with likeNum 10
         * sends state 1, sets the count to 11 and rebinds with CHANGE_LIKE.
         */
        public final void toggleLike() {
            WallpaperInfoDetail detail = details.get(getAdapterPosition());
            boolean newState = !detail.isLike();
            WallpaperDetailActivity activity = (WallpaperDetailActivity) host;
            int currentItem = ((ImagePagerBinding) activity.binding).viewPager.getCurrentItem();
            int id = activity.pagerAdapter.details.get(currentItem).id;
            WallpaperViewModel viewModel = activity.wallpaperViewModel;
            // Type 1 is a dynamic wallpaper and type 2 a static one.
            int wallpaperType = detail.isDynamic() ? 1 : 2;
            Objects.requireNonNull(viewModel);
            // 2 marks a like
            AppUtils.requestOperate(id, 2, newState ? 1 : 0, wallpaperType,
                    new LikeResponse(viewModel, newState));

            detail.setLikeState(newState);
            detail.likeNum = newState ? detail.likeNum + 1 : detail.likeNum - 1;
            notifyItemChanged(getAdapterPosition(), "CHANGE_LIKE");
        }

        /**
         * Follows the same steps as toggleLike but with operation 1, collectionNum and the
         * CHANGE_COLLECT payload. For example, collected with collectionNum 5 sends state 0 and
         * shows 4.
         */
        public void toggleCollect() {
            WallpaperInfoDetail detail = details.get(getAdapterPosition());
            boolean newState = !detail.isCollected();
            WallpaperDetailActivity activity = (WallpaperDetailActivity) host;
            int currentItem = ((ImagePagerBinding) activity.binding).viewPager.getCurrentItem();
            int id = activity.pagerAdapter.details.get(currentItem).id;
            WallpaperViewModel viewModel = activity.wallpaperViewModel;
            int wallpaperType = detail.isDynamic() ? 1 : 2;
            Objects.requireNonNull(viewModel);
            // 1 marks a collect
            AppUtils.requestOperate(id, 1, newState ? 1 : 0, wallpaperType,
                    new FavoriteResponse(viewModel, newState));
            detail.setCollectionState(newState);
            detail.collectionNum = newState ? detail.collectionNum + 1 : detail.collectionNum - 1;
            notifyItemChanged(getAdapterPosition(), "CHANGE_COLLECT");
        }

        @Override
        public void onPause() {
            // Pausing keeps the prepared media, so onResume can continue from the same point.
            player.pause();
        }

        @Override
        public void onResume() {
            player.play();
        }

        @Override
        public void onStop() {
            // After release this holder's player cannot be prepared or played again, and the
            // holder keeps referring to it.
            player.release();
        }
    }

}
