/*
 * Once the media player is prepared, sets it to loop and starts the VideoView held in the
 * activity's VideoLottieBinding.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.dalderix.business.ui.NewUserPreviewActivity;

import java.util.Objects;

import ui.layout.VideoLottieBinding;

/**
 * Loops the new-user preview video once it is ready.
 */
public final class PreviewLoopPlayerListener implements MediaPlayer.OnPreparedListener {
    public final NewUserPreviewActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Fails at once with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(activity);
        mediaPlayer.setLooping(true);
        ((VideoLottieBinding) activity.binding).videoView.start();
    }

    public PreviewLoopPlayerListener(NewUserPreviewActivity activity) {
        this.activity = activity;
    }
}
