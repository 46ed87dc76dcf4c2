package app.net.http;

import androidx.annotation.NonNull;

import app.wallpaper2.MediaResultCallback;

import common.util.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes the response stream to directory/fileName in 2048-byte chunks, then reports the file on
 * the UI thread. A failed download reports a null uri instead.
 */
public class FileDownloadCallback implements Callback {
    public final String directory;
    public final String fileName;
    public final MediaResultCallback callback;
    public final int index;

    /**
     * client is accepted but not stored.
     */
    public FileDownloadCallback(HttpClient client, String directory, String fileName, MediaResultCallback callback, int index) {
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
        this.index = index;
    }

    /**
     * Network failures report a null uri on the UI thread.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (callback != null) {
            AppUtils.runOnUiThread(() -> callback.onMediaResult(index, null));
        }
    }


    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // An error status, a null body or a read or write error closes the streams, deletes the
        // partial file and reports like a network failure.
        //设置下载路径
        File file = new File(this.directory, fileName);
        try (ResponseBody body = response.body(); FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream inputStream = body.byteStream();
            //缓冲区
            byte[] buffer = new byte[2048];
            //读取长度
            int len;
            //循环读取
            while ((len = inputStream.read(buffer)) != -1) {
                //写到文件 0-len
                fileOutputStream.write(buffer, 0, len);
            }
            //刷新
            fileOutputStream.flush();
            //关闭输出流
            fileOutputStream.close();
            //关闭输入流
            inputStream.close();
            MediaResultCallback callback = this.callback;
            int index = this.index;
            // Notified only after both streams are closed, so the file is complete when reported.
            AppUtils.runOnUiThread(new DownloadSuccessNotifier(callback, index, file));
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            onFailure(call, new IOException(e));
        }
    }
}
