/*
 * A single-method callback; the code lets one receiver tell apart several downloads it started.
 */
package app.wallpaper2;

import android.net.Uri;

/**
 * Result of a media download (VideoDownloadTask): the code the task was started with and the
 * local file's uri, or null when the download failed. Delivered on the UI thread.
 */
public interface MediaResultCallback {

    void onMediaResult(int code, Uri uri);
}
