/*
 * Once the player is prepared, turns on looping and starts the VIP screen's video view, so the
 * video repeats without further callbacks.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import com.dalderix.business.ui.VipActivity;

import java.util.Objects;

public final class VipMediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VipActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Objects.requireNonNull(activity);
        mediaPlayer.setLooping(true);
        activity.binding.videoView.start();
    }

    public VipMediaPreparedListener(VipActivity activity) {
        this.activity = activity;
    }
}
