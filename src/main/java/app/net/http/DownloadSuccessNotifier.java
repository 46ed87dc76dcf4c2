package app.net.http;

import android.net.Uri;

import app.wallpaper.ui2.MediaResultListener;
import app.wallpaper2.MediaResultCallback;

import app.utils.AppInfoUtils;

import java.io.File;

public final class DownloadSuccessNotifier implements Runnable {
    public final MediaResultCallback callback;
    public final int resultCode;
    public final File file;

    @Override
    public final void run() {
        MediaResultCallback it = this.callback;
        int resultCode = this.resultCode;
        File file = this.file;
        if (it != null) {
            // The callback must also implement MediaResultListener, or the cast throws
            // ClassCastException. A null callback is skipped.
            Uri uri = AppInfoUtils.getUri(file);
            ((MediaResultListener) it).onMediaResult(resultCode, uri);
        }
    }

    public DownloadSuccessNotifier(MediaResultCallback callback, int resultCode, File file) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.file = file;
    }
}
