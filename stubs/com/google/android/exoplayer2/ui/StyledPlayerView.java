// Stand-in for ExoPlayer 2's StyledPlayerView (not served): a frame holding the surface the player draws the video on.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class StyledPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        // Only the video surface is added; the real StyledPlayerView also shows playback controls,
        // a shutter and subtitles, reads its XML attributes, and can show any Player, not just
        // SimpleExoPlayer.
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Attaches the player whose video this view shows; null detaches the current one. */
    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) this.player).setVideoSurfaceView(null);
        }
        this.player = player;
        if (player instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) player).setVideoSurfaceView(surfaceView);
        }
    }
}
