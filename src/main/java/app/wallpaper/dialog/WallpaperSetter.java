/*
 * Background task that downloads the host's image through Glide, decodes it and sets it as the
 * wallpaper, then posts BothWallpapersSetTask to the UI thread. On API 24 and later it sets both
 * the home and the lock screen; earlier versions use the single setBitmap call. A download,
 * interrupt or set failure removes the dim overlay on the UI thread and shows a failure toast.
 */
package app.wallpaper.dialog;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

// 壁纸设置线程
public final class WallpaperSetter implements Runnable {
    public final WallpaperSetDialog host;

    public WallpaperSetter(WallpaperSetDialog host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // 加载壁纸图片
            com.bumptech.glide.RequestManager imageManager = com.bumptech.glide.Glide.with(host.getContext());
            com.bumptech.glide.RequestBuilder<File> request = imageManager.downloadOnly();
            request.load(host.imageUrl);
            // submit().get() blocks until the file is downloaded, so run() must execute off the
            // main thread.
            File file = request.submit().get();
            Bitmap coverBitmap = BitmapFactory.decodeFile(file.getPath());

            // 设置壁纸
            WallpaperManager wm = WallpaperManager.getInstance(host.getContext());
            try {
                // for Android N and later
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // A null crop rect uses the whole bitmap and true allows backup. One call per
                    // flag sets the system wallpaper and then the lock wallpaper.
                    wm.setBitmap(coverBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    wm.setBitmap(coverBitmap, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    wm.setBitmap(coverBitmap);
                }
            } catch (IOException e) {
                // A failed set ends like a failed fetch, in the catch below.
                throw new ExecutionException(e);
            }
            // 回到主线程
            ThreadUtils.runOnUiThread(new BothWallpapersSetTask(host));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(DimmedSingletonDialog::dismissInstance);
            app.toast.ToastHelper.showToast("设置失败");
        }
    }
}
