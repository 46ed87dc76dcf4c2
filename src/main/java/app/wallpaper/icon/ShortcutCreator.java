/*
 * UI-thread step that pins one home-screen shortcut for an app title, using the icon IconLoader
 * fetched. It looks up the title's package in packageByName and asks the package manager for a
 * launch intent. With none, it advances ShortcutQueue at once and logs an analytics event.
 * Otherwise it requests a pinned shortcut with a success broadcast to ShortcutReceiver, and
 * advances the queue itself only when the request is refused.
 */
package app.wallpaper.icon;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.dalderix.business.receive.ShortcutReceiver;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import android.app.Activity;
import common.util.AppUtils;
import common.util.ActivityHolder;

// 快捷方式创建线程
public final class ShortcutCreator implements Runnable {
    public final AppIconManager manager;
    public final String appName;
    public final Bitmap icon;
    public final Context context;

    public ShortcutCreator(AppIconManager manager, String appName, Bitmap icon, Context context) {
        this.manager = manager;
        this.appName = appName;
        this.icon = icon;
        this.context = context;
    }

    @Override
    public final void run() {
        AppIconManager h = this.manager;
        String n = this.appName;
        Bitmap bitmap = this.icon;
        Context context = this.context;
        // 获取目标应用的启动 Intent
        Intent appIntent = AppUtils.appContext.getPackageManager().getLaunchIntentForPackage(h.packageByName.get(n));
        if (appIntent == null) {
            // 跳过当前应用
            ShortcutQueue.getInstance().next();
            Map<String, Object> builder = new HashMap<>();
            builder.put("error_app_name", n);
            builder.put("error_package_name", h.packageByName.get(n));
            builder.put("error_is_installed", String.valueOf(AppUtils.isAppInstalled(h.packageByName.get(n))));
            android.content.Context context2 = AppUtils.appContext;
            MobclickAgent.onEventObject(context2, "create_icon_failed", builder);
            return;
        }
        // The title serves as both the shortcut id and the label, so two items with the same title
        // share one id.
        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(ActivityHolder.getTopActivity(), n)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setShortLabel(n)
                .setIntent(appIntent)
                .build();
        Intent installedIntent = new Intent(context, ShortcutReceiver.class);
        installedIntent.setAction("ACTION_ADD_SUCCESSFULLY");
        // Request code 0 plus FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent with no
        // per-app data. FLAG_IMMUTABLE is required when targeting API 31 or later.
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, installedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Activity activity = ActivityHolder.getTopActivity();
        // A launcher that refuses the pin request sends no broadcast, so the queue moves on here.
        if (!ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo, successCallback.getIntentSender())) {
            ShortcutQueue.getInstance().next();
        }
    }
}
