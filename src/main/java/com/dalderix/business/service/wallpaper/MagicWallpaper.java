/*
 * Runs a live wallpaper that loops a muted video on the wallpaper surface. The video comes from a
 * cache file named after the last path segment of the URL stored under SET_WALLPAPER_URL. Each
 * engine makes its player when a surface is created, pauses and resumes it as visibility changes,
 * and releases it when the surface is destroyed. An engine also listens for
 * CHANGE_VIDEO_WALLPAPER_ACTION from its creation until onDestroy, and reloads the video when the
 * stored URL has changed.
 */
package com.dalderix.business.service.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.dalderix.business.data.mmkv.MMKVManager;

import common.util.AppInfoUtils;
import common.util.AppUtils;

import java.io.File;

public class MagicWallpaper extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        // Each engine gets its own player, its own URL and its own receiver registration.
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;
        public String videoUrl;

        /**
         * Field initialisers run before this constructor body, so urlChangeReceiver already exists
         * when it is registered here.
         */
        public VideoEngine() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CHANGE_VIDEO_WALLPAPER_ACTION");
            // From Android 14 a receiver of app broadcasts must say whether other apps may send.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(urlChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(urlChangeReceiver, intentFilter);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            AppUtils.log("->:VideoEngine -- onCreate()");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            AppUtils.log("->:VideoEngine -- onDestroy()");
            // Matches the registration in the constructor; without it the service would keep a
            // receiver that points at a dead engine.
            unregisterReceiver(urlChangeReceiver);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            AppUtils.log("->:VideoEngine -- onSurfaceCreated()");
            // 初始化播放器
            startVideo(holder);
            AppUtils.log("->:VideoEngine -- onSurfaceCreated() start!");
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player is null if no surface has played yet, if the video could not be opened,
            // or if this already ran.
            if (mediaPlayer != null) {
                AppUtils.log("->:VideoEngine -- onSurfaceDestroyed()");
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                // Set to null so that later visibility changes and URL broadcasts skip the
                // released player until a new surface makes another.
                mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            AppUtils.log("->:VideoEngine -- onVisibilityChanged() visible:" + visible + this);
            // With no player, for example before a surface exists or after a failed load,
            // visibility changes do nothing.
            if (mediaPlayer != null) {
                if (visible) {
                    mediaPlayer.start();
                    AppUtils.log("->:VideoEngine -- onVisibilityChanged() mp->start");
                } else {
                    mediaPlayer.pause();
                    AppUtils.log("->:VideoEngine -- onVisibilityChanged() mp->pause");
                }
            }
        }

        public final void startVideo(SurfaceHolder holder) {
            // 初始化MediaPlayer
            videoUrl = MMKVManager.getInstance().getString("SET_WALLPAPER_URL");
            String videoDirPath = AppUtils.appContext.getCacheDir().toString() + File.separator + "video";
            // Takes the text after the last slash; for example a URL ending in a/b/clip.mp4 gives
            // clip.mp4, read from the cache file video/clip.mp4.
            String videoName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            Uri videoUri = AppInfoUtils.getFileUri(new File(videoDirPath, videoName));
            AppUtils.log("->:VideoEngine --Url:" + videoUrl);
            // create also prepares the player, so it can start once it has a surface.
            mediaPlayer = MediaPlayer.create(AppUtils.appContext, videoUri);
            // A missing or unreadable file gives no player.
            if (mediaPlayer == null) return;
            // The video is drawn onto the wallpaper's surface, so this needs the holder from a
            // live surface.
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);  // 静音设置
            mediaPlayer.start();
        }

        /**
         * Restarts only when the stored URL differs from the one playing. Repeated broadcasts
         * carrying the same URL leave playback untouched. Without a player (no surface, or no
         * video) the next surface plays the stored URL.
         */
        public final BroadcastReceiver urlChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // videoUrl holds the URL last loaded by startVideo, so the check compares the
                // stored value with what this engine is playing.
                if (mediaPlayer != null && !MMKVManager.getInstance().getString("SET_WALLPAPER_URL").equals(videoUrl)) {
                    // 停止当前播放并释放资源
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    // 重新初始化MediaPlayer并开始播放
                    startVideo(getSurfaceHolder());
                }
            }
        };
    }
}
