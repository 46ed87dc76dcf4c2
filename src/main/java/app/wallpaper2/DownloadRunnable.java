package app.wallpaper2;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.WallpaperInfoDetail;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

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

    /**
     * Runs on a pool thread; only ExecutionException and InterruptedException are caught, so a bad
     * position throws.
     */
    @Override
    public final void run() {
        try {
            WallpaperInfoDetail detail = (WallpaperInfoDetail) details.get(position);
            // A null entry ends quietly, with no report and no toast.
            if (null == detail) {
                return;
            }
            if (detail.isDynamic()) {
                d.e.a.j.l.b0.b.s1(context, d.e.a.j.l.b0.b.i1(((WallpaperInfoDetail) details.get(position)).sourceUrl));
            } else {
                // load the image file synchronously, then save it
                d.e.a.e_2 request = d.e.a.b.e(context).e();
                request.y(((WallpaperInfoDetail) details.get(position)).sourceUrl);
                // get() blocks this worker until the file is ready; a failure skips the report and
                // the toast.
                d.e.a.j.l.b0.b.r1(context, (File) ((d.e.a.n.d_2) request.A()).get());
            }
            // The last flag is 1 for dynamic wallpapers and 2 for static ones.
            d.e.a.j.l.b0.b.p2(detail.id, 3, 1, detail.isDynamic() ? 1 : 2,
                    new DownloadReportResponse(viewModel));
            ThreadUtils.runOnUiThread(new ShowSavedToast(context));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
