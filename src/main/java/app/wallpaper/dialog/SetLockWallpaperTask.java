package app.wallpaper.dialog;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class SetLockWallpaperTask implements Runnable {

    public final WallpaperSetDialog dialog;

    @Override
    public final void run() {
        try {
            com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(this.dialog.getContext()).downloadOnly();
            requestBuilder.load(this.dialog.imageUrl);
            File imageFile = requestBuilder.submit().get();
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.dialog.getContext());
            //设置壁纸
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {/*setBitmap Added in API level 24*/
                    // FLAG_LOCK is the lock screen. Before API 24 setBitmap
                    // takes no flag, so the branch below cannot target the lock screen alone.
                    wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
            } catch (IOException e) {
                // A failed set ends like a failed fetch, in the catch below.
                throw new ExecutionException(e);
            }
            ThreadUtils.runOnUiThread(new DismissToastTask(dialog));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            ThreadUtils.runOnUiThread(DimmedSingletonDialog::dismissInstance);
            app.toast.ToastHelper.showToast("设置失败");
        }
    }

    public SetLockWallpaperTask(WallpaperSetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
