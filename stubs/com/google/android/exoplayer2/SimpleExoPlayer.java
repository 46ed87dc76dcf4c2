// Working replacement for ExoPlayer 2's SimpleExoPlayer (not served): plays a media item through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Player over one MediaPlayer. prepare() moves to STATE_BUFFERING and, once the media is
 * prepared, to STATE_READY; a play-through without repeat ends in STATE_ENDED; stop() and a
 * media error go back to STATE_IDLE. Listeners hear each change on the thread that built the
 * player. After release() the player does nothing.
 */
public class SimpleExoPlayer implements Player {
    private static final String TAG = "SimpleExoPlayer";

    private final Context context;
    private final Handler handler;
    private final List<Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private boolean released;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    protected SimpleExoPlayer(Builder builder) {
        context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static final class Builder {
        private final Context context;
        private boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            if (buildCalled) {
                throw new IllegalStateException("build() was already called");
            }
            buildCalled = true;
            return new SimpleExoPlayer(this);
        }
    }

    @Override
    public void addListener(Listener listener) {
        if (!released && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        if (released) return;
        releaseMediaPlayer();
        this.mediaItem = mediaItem;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE || mediaItem == null
                || mediaItem.playbackProperties == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        setPlaybackState(STATE_BUFFERING);
        player.setOnPreparedListener(mp -> handler.post(() -> {
            if (mediaPlayer != mp) return;
            mp.setLooping(repeatMode != REPEAT_MODE_OFF);
            setPlaybackState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        }));
        player.setOnCompletionListener(mp -> handler.post(() -> {
            if (mediaPlayer == mp && !mp.isLooping()) {
                setPlaybackState(STATE_ENDED);
            }
        }));
        // A media error is only logged here and drops the player to STATE_IDLE; the real ExoPlayer
        // also reports it to listeners through onPlayerError, which this Listener does not have.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra);
            handler.post(() -> {
                if (mediaPlayer == mp) {
                    releaseMediaPlayer();
                    setPlaybackState(STATE_IDLE);
                }
            });
            return true;
        });
        try {
            player.setDataSource(context, mediaItem.playbackProperties.uri);
            if (surfaceHolder != null && surfaceHolder.getSurface() != null
                    && surfaceHolder.getSurface().isValid()) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + mediaItem.playbackProperties.uri, e);
            releaseMediaPlayer();
            setPlaybackState(STATE_IDLE);
        }
    }

    @Override
    public void play() {
        if (released) return;
        playWhenReady = true;
        if (playbackState == STATE_READY && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (released) return;
        playWhenReady = false;
        if (playbackState == STATE_READY && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops playback and drops the loaded media; the media item stays, so prepare() can reload it. */
    @Override
    public void stop() {
        if (released) return;
        releaseMediaPlayer();
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        releaseMediaPlayer();
        setVideoSurfaceView(null);
        listeners.clear();
        released = true;
        playbackState = STATE_IDLE;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (released) return;
        this.repeatMode = repeatMode;
        if (mediaPlayer != null && playbackState != STATE_BUFFERING) {
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }
    }

    /** Shows the video in the given view; null detaches the current view. */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(surfaceCallback);
            if (mediaPlayer != null && surfaceHolder.getSurface() != null
                    && surfaceHolder.getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        // Only onPlaybackStateChanged is sent; the real player also sends events such as
        // onIsPlayingChanged, so play() and pause() here notify no listener.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(state);
        }
    }
}
