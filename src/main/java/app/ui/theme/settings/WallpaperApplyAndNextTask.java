package app.ui.theme.settings;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.ui.theme.AbstractThemeSettingActivity;

import app.wallpaper.dialog.DimmedSingletonDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The background step of a chained theme set. It downloads the theme key's image through Glide,
 * decodes it, applies it with the given flags and saves the setting, then hands the shared list to
 * ThemeOperationResultTask on the UI thread. Because submit().get() blocks, this must not run on
 * the main thread. On failure it dismisses the overlay, shows a failure toast and posts no result
 * task, so the chain stops.
 */
public final class WallpaperApplyAndNextTask implements Runnable {
    public final AbstractThemeSettingActivity activity;
    public final int wallpaperFlags;
    public final List operations;

    public WallpaperApplyAndNextTask(AbstractThemeSettingActivity activity, int wallpaperFlags, List operations) {
        this.activity = activity;
        this.wallpaperFlags = wallpaperFlags;
        this.operations = operations;
    }

    @Override
    public void run() {
        try {
            com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(activity).downloadOnly();
            requestBuilder.load(activity.getThemeKey());
            // If get() throws, nothing is saved, the chain stops here and the failure is reported.
            File file = requestBuilder.submit().get();
            // decodeFile returns null when the downloaded file cannot be decoded as an image.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            try {
                // Before API 24, setBitmap takes no flags and sets the default wallpaper, so
                // wallpaperFlags then affects only the saved setting and the toast. On API 24 and
                // later, a null crop applies the whole bitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(bitmap, null, true,
                            wallpaperFlags);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
            } catch (IOException e) {
                // A failed set ends like a failed fetch, in the catch below.
                throw new ExecutionException(e);
            }
            // Saved only after the set succeeds, so a failure leaves the stored setting unchanged.
            activity.saveCurrentSetting(activity.getThemeKey(), wallpaperFlags);

            // The result task, not this one, trims the list and chooses the next step.
            ThreadUtils.runOnUiThread(new ThemeOperationResultTask(activity, wallpaperFlags, operations));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // The overlay is dismissed on the UI thread because this code runs in the background.
            ThreadUtils.runOnUiThread(DimmedSingletonDialog::dismissInstance);
            app.toast.ToastHelper.showToast("设置失败");
        }
    }
}
