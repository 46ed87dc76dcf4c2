/*
 * Static lookups that all go through AppUtils.appContext, so none may run before the Application
 * has set it. Pixel sizes come from the system display metrics. Version facts come from this
 * package's PackageInfo, with fixed fallbacks when it cannot be read.
 */
package common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;

/**
 * Resources, sizes and app/device facts, read through the application context.
 */
public class AppInfoUtils {

    public static Application getApp() {
        return (Application) AppUtils.appContext.getApplicationContext();
    }

    public static String getString(int resId) {
        return AppUtils.appContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppUtils.appContext, resId);
    }

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // status_bar_height is a framework dimen looked up by name; an id of 0 means the platform
        // has none, and the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, so 28 px rather than 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return AppUtils.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static Uri getFileUri(File file) {
        return Uri.fromFile(file);
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // A missing PackageInfo yields an empty name here and -1 from getAppVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static long getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? -1 : PackageInfoCompat.getLongVersionCode(info);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppUtils.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as an empty string, so callers can concatenate the result
        // without a null check.
        return id == null ? "" : id;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return AppUtils.appContext.getPackageManager().getPackageInfo(AppUtils.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
