package app.net.http;

import android.net.Uri;

import app.wallpaper2.MediaResultCallback;

import common.util.AppInfoUtils;

import java.io.File;

/**
 * Reports a file that is already cached, on the UI thread. It has no null check, so callers must
 * pass a callback.
 */
public final class CachedFileNotifier implements Runnable {
    public final MediaResultCallback callback;
    public final int resultCode;
    public final File file;

    public final void run() {
        MediaResultCallback it = this.callback;
        int resultCode = this.resultCode;
        File file = this.file;
        Uri uri = AppInfoUtils.getFileUri(file);
        it.onMediaResult(resultCode, uri);
    }

    public CachedFileNotifier(MediaResultCallback callback, int resultCode, File file) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.file = file;
    }

}
