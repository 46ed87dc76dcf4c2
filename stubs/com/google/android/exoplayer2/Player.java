// Stand-in for the ExoPlayer 2 Player interface (not served): the members the app calls; SimpleExoPlayer implements it.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    /** Receives player events; every method has a do-nothing default. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void setRepeatMode(int repeatMode);
}
