/*
 * Runnable posted to the UI thread once a download has finished. It turns the saved file into a
 * Uri through AppInfoUtils.getFileUri and passes that Uri, with the request's result code, to the
 * media callback.
 */
package app.net.http;

import android.net.Uri;

import app.wallpaper2.MediaResultCallback;

import common.util.AppInfoUtils;

import java.io.File;

public final class DownloadSuccessNotifier implements Runnable {
    public final MediaResultCallback callback;
    /**
     * The code is handed back unchanged, so the caller can tell which request finished.
     */
    public final int resultCode;
    public final File file;

    @Override
    public final void run() {
        MediaResultCallback it = this.callback;
        int resultCode = this.resultCode;
        File file = this.file;
        if (it != null) {
            // A null callback is skipped.
            Uri uri = AppInfoUtils.getFileUri(file);
            it.onMediaResult(resultCode, uri);
        }
    }

    public DownloadSuccessNotifier(MediaResultCallback callback, int resultCode, File file) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.file = file;
    }
}
