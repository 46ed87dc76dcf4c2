/*
 * Fetches a video into the app cache's "video" folder unless a file with the same name is already
 * there. The file name is the url text after the last "/", so two urls with the same ending share
 * one cached file. A cached file is reported straight away through CachedFileNotifier. Otherwise a
 * GET is enqueued, and FileDownloadCallback writes the stream and reports the result code with the
 * file or with a null uri.
 */
package app.net.http;

import app.wallpaper2.MediaResultCallback;

import common.util.AppUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.IOException;

public final class VideoDownloadTask implements Runnable {
    public final HttpClient client;
    public final String url;
    public final MediaResultCallback callback;
    public final int requestCode;

    public final void run() {
        HttpClient localInstance = this.client;
        String url = this.url;
        MediaResultCallback callback = this.callback;
        int requestCode = this.requestCode;


        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(AppUtils.appContext.getCacheDir().toString());
        pathBuilder.append(File.separator);
        pathBuilder.append("video");
        String path = pathBuilder.toString();
        //截取分段名称
        int index = url.lastIndexOf("/");
        // For example, a url ending in "/clips/a.mp4" gives "a.mp4"; a url with no "/" is used
        // whole.
        String fileName = url.substring(index + 1);
        File file = new File(path, fileName);
        //如果已经下载过就不需要再次下载
        if (file.exists()) {
            // With a null callback, a cached file produces no report.
            if (callback != null) {
                AppUtils.runOnUiThread(new CachedFileNotifier(callback, requestCode, file));
            }
        } else {
            //创建文件夹和文件
            try {
                //检查是否有文件夹，没有就创建文件夹
                File dirFile = new File(path);
                // mkdirs also returns false when the folder already exists. An IOException from
                // createNewFile is printed, and the download still goes ahead.
                if (!dirFile.mkdirs()) {
                    dirFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            //实例化
            OkHttpClient client = new OkHttpClient.Builder().build();
            //创建请求
            Request.Builder builder = new Request.Builder();
            // Sent through a new OkHttpClient with default settings rather than HttpClient's
            // shared one, so neither the signing interceptor nor the 15 s timeouts apply.
            builder.get();
            builder.url(url);
            //返回新的请求
            Request request = builder.build();
            //执行操作
            Call call = client.newCall(request);
            //回调对象实例化
            FileDownloadCallback downloadCallback = new FileDownloadCallback(localInstance, path, fileName, callback, requestCode);
            //异步请求调度
            call.enqueue(downloadCallback);
        }

    }

    public VideoDownloadTask(HttpClient client, String url, MediaResultCallback callback, int requestCode) {
        this.client = client;
        this.url = url;
        this.callback = callback;
        this.requestCode = requestCode;
    }

}
