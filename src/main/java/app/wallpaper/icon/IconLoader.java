/*
 * Background task that fetches one icon bitmap through Glide for a shortcut title, then posts a
 * ShortcutCreator to the UI thread with that bitmap. ShortcutQueue submits one of these per item
 * to its thread pool.
 */
package app.wallpaper.icon;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.concurrent.ExecutionException;

// 加载图标线程
public final class IconLoader implements Runnable {
    public final AppIconManager manager;
    public final Context context;
    public final String url;
    public final String title;

    public IconLoader(AppIconManager manager, Context context, String url, String title) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        AppIconManager h = this.manager;
        Context context = this.context;
        String url = this.url;
        String title = this.title;
        try {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            com.bumptech.glide.RequestBuilder<Bitmap> request = requestManager.asBitmap().load(url);
            // submit().get() blocks this worker until the bitmap arrives or the load fails.
            Bitmap iconBitmap = (Bitmap) request.submit().get();
            // 发起创建快捷方式线程
            ThreadUtils.runOnUiThread(new ShortcutCreator(h, title, iconBitmap, context));
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
}
