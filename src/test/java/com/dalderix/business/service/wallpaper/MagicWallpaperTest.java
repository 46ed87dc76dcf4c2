/*
 * Drives the wallpaper service's engine under Robolectric without a wallpaper host. Each test
 * creates empty files in the cache's video directory and tells the shadow media player to treat
 * every source as a playable clip. It then stores a URL in MMKV and calls the engine's surface
 * callbacks by hand. Assertions read the engine's mediaPlayer field through its shadow. They
 * expect the engine to pick the cached file whose name ends the stored URL, and the change
 * broadcast to take effect only after the main looper is idled.
 */
package com.dalderix.business.service.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalderix.business.data.mmkv.MMKVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/**
 * The live wallpaper plays the cached video named by SET_WALLPAPER_URL, muted and looping, and
 * switches when the URL changes.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicWallpaperTest {

    @Test
    public void enginePlaysTheStoredVideoAndSwitchesOnBroadcast() throws Exception {
        // setupService creates the service and runs its onCreate before the engine is made, so the
        // service is fully started when broadcasts are sent below.
        MagicWallpaper service = Robolectric.setupService(MagicWallpaper.class);
        File first = cachedVideo(service, "a.mp4");
        File second = cachedVideo(service, "b.mp4");
        // MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay, so
        // the shadow player prepares at once instead of rejecting an unknown data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The test expects a.mp4 at the end of this URL to select the first cached file created
        // above.
        MMKVManager.getInstance().putString("SET_WALLPAPER_URL", "http://127.0.0.1/media/a.mp4");

        MagicWallpaper.VideoEngine engine = (MagicWallpaper.VideoEngine) service.onCreateEngine();
        SurfaceHolder holder = new SurfaceView(service).getHolder();
        // The surface callback is called directly because no system wallpaper host exists in the
        // test; it is expected to build a started, looping, muted player.
        engine.onSurfaceCreated(holder);
        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(service, Uri.fromFile(first)), player.getDataSource());
        assertTrue(engine.mediaPlayer.isPlaying());
        assertTrue(engine.mediaPlayer.isLooping());
        // A left volume of 0 shows the player is muted; the delta of 0 demands exactly zero.
        assertEquals(0f, player.getLeftVolume(), 0f);

        MMKVManager.getInstance().putString("SET_WALLPAPER_URL", "http://127.0.0.1/media/b.mp4");
        // The broadcast is delivered through the main looper, so nothing changes until the idle
        // call below runs it.
        service.sendBroadcast(new Intent("CHANGE_VIDEO_WALLPAPER_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame proves a new player replaced the old one, rather than the old player being
        // pointed at the second file.
        assertNotSame(player, shadowOf(engine.mediaPlayer));
        assertEquals(DataSource.toDataSource(service, Uri.fromFile(second)), shadowOf(engine.mediaPlayer).getDataSource());
        assertTrue(engine.mediaPlayer.isPlaying());
    }

    @Test
    public void engineOutlivesALateBroadcastAndAMissingVideo() throws Exception {
        MagicWallpaper service = Robolectric.setupService(MagicWallpaper.class);
        cachedVideo(service, "a.mp4");
        File second = cachedVideo(service, "b.mp4");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MMKVManager.getInstance().putString("SET_WALLPAPER_URL", "http://127.0.0.1/media/a.mp4");
        MagicWallpaper.VideoEngine engine = (MagicWallpaper.VideoEngine) service.onCreateEngine();
        SurfaceHolder holder = new SurfaceView(service).getHolder();
        engine.onSurfaceCreated(holder);

        // A URL change after the surface went away is played by the next surface.
        engine.onSurfaceDestroyed(holder);
        // This value is stored while no surface exists, so the broadcast finds no player to
        // replace.
        MMKVManager.getInstance().putString("SET_WALLPAPER_URL", "http://127.0.0.1/media/b.mp4");
        service.sendBroadcast(new Intent("CHANGE_VIDEO_WALLPAPER_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        // The same holder is reused, and the player built now must read the URL stored after the
        // surface was destroyed.
        engine.onSurfaceCreated(holder);
        assertEquals(DataSource.toDataSource(service, Uri.fromFile(second)), shadowOf(engine.mediaPlayer).getDataSource());

        // A video that cannot be read leaves no player.
        File missing = new File(service.getCacheDir(), "video/gone.mp4");
        // addException makes the shadow throw this IOException when that source is set; the file
        // itself is never created.
        ShadowMediaPlayer.addException(DataSource.toDataSource(service, Uri.fromFile(missing)), new IOException("missing"));
        MMKVManager.getInstance().putString("SET_WALLPAPER_URL", "http://127.0.0.1/media/gone.mp4");
        service.sendBroadcast(new Intent("CHANGE_VIDEO_WALLPAPER_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(engine.mediaPlayer);
    }

    /**
     * Creates an empty file at cacheDir/video/name; mkdirs makes the directory on first use, and
     * asserting createNewFile fails the test if the file already exists.
     */
    private static File cachedVideo(MagicWallpaper service, String name) throws Exception {
        File file = new File(service.getCacheDir(), "video/" + name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }
}
