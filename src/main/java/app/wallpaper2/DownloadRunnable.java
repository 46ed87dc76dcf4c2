/*
 * Runs on a worker thread to save one wallpaper from the list to the album. Videos go through
 * AppUtils. Images are downloaded with Glide, and the thread blocks until the file is ready. After
 * a save it reports the download and posts the "saved" toast to the UI thread.
 */
package app.wallpaper2;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.WallpaperInfoDetail;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import common.util.AppUtils;

public final class DownloadRunnable implements Runnable {

    public final WallpaperViewModel viewModel;
    public final List details;
    public final int position;
    public final Context context;

    public DownloadRunnable(WallpaperViewModel viewModel, List details, int position, Context context) {
        this.viewModel = viewModel;
        this.details = details;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // The index must be within the list: an out-of-range index throws
            // IndexOutOfBoundsException, which is not among the exceptions caught below.
            WallpaperInfoDetail detail = (WallpaperInfoDetail) details.get(position);
            // A null entry ends the task with no save, no report and no toast.
            if (null == detail) {
                return;
            }
            if (detail.isDynamic()) {
                AppUtils.saveVideoToAlbum(context, AppUtils.getVideoFile(detail.sourceUrl));
            } else {
                // load the image file synchronously, then save it
                com.bumptech.glide.RequestBuilder<File> request = com.bumptech.glide.Glide.with(context).downloadOnly();
                request.load(detail.sourceUrl);
                // get() blocks this worker until the file is ready; a failure skips the report and
                // the saved toast, and shows the download failure instead.
                AppUtils.saveImageToAlbum(context, request.submit().get());
            }
            // The fourth argument is 1 for dynamic wallpapers and 2 otherwise.
            AppUtils.requestOperate(detail.id, 3, 1, detail.isDynamic() ? 1 : 2,
                    new DownloadReportResponse(viewModel));
            ThreadUtils.runOnUiThread(new ShowSavedToast(context));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // Throwing InterruptedException clears the thread's interrupt flag; setting it again
            // lets the pool thread still see the interrupt.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            app.toast.ToastHelper.showToast("下载异常，请稍后再试");
        }
    }
}
