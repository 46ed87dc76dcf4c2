/*
 * Static helpers shared across the app, grouped by concern. They cover main-thread posting,
 * logcat, emptiness checks, A/B and theme flags, status-bar sizing, Glide loading, theme image
 * URLs, album copies, Umeng events and backend calls. Everything that touches resources, storage
 * or analytics reads appContext, so that must be set before the first call. The event and backend
 * helpers take a varargs list of alternating keys and values and fold it into a map or request
 * builder.
 */
package common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalderix.base.utils.Logger;
import com.dalderix.business.data.AliPayHandleInfo;
import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.PayFailedResultConst;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperType;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.vip.CommodityConfigs;
import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.net.IResponse;
import com.umeng.analytics.MobclickAgent;

import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.net.http.PathStep;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's static helpers, one home for the names the code calls them by.
 */
public class AppUtils {
    private static final String TAG = "BUBBLE";

    /**
     * The application context; the Application sets it first thing.
     */
    public static Context appContext;

    // ---- threads ----

    public static void runOnUiThread(Runnable runnable) {
        // utilcode runs the task at once when already on the main thread and posts it otherwise,
        // unlike post below.
        ThreadUtils.runOnUiThread(runnable);
    }

    /**
     * Always queued on the main thread, even when called from it.
     */
    public static void post(Runnable runnable) {
        ThreadUtils.getMainHandler().post(runnable);
    }

    // ---- log ----

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", since Log rejects a null
        // message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Logger.LogStyle style, String tag, String message) {
        // ERROR and INFO get their own levels; DEBUG and a null style both fall through to Log.d.
        if (style == Logger.LogStyle.ERROR) {
            Log.e(tag, String.valueOf(message));
        } else if (style == Logger.LogStyle.INFO) {
            Log.i(tag, String.valueOf(message));
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }

    // ---- checks ----

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isBlank(String text) {
        // trim strips every character up to the space, so "  \n" counts as blank.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isAppInstalled(String packageName) {
        if (isEmpty(packageName)) {
            return false;
        }
        try {
            // Only the package's presence matters here. On Android 11 and later, a package hidden
            // by package-visibility rules also throws and reads as not installed.
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Users of A/B group 1 (MMKV USER_AB_TYPE) get the experiment's variant.
     */
    public static boolean isExperimentOne() {
        // Only the exact stored value 1 selects the experiment; every other group gets the default
        // behaviour.
        return MMKVManager.getInstance().getInt("USER_AB_TYPE") == 1;
    }

    /**
     * The experiment group unlocks with interstitial ads, the others with reward ads.
     */
    public static boolean useInterstitialAd() {
        return isExperimentOne();
    }

    public static boolean isLightTheme() {
        // Only an explicit night-mode-yes counts as dark; UI_MODE_NIGHT_UNDEFINED is treated as
        // light.
        int night = appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    // ---- views ----

    /**
     * Gives the spacer the height of the status bar.
     */
    public static void adjustSpace(View space) {
        // Replaces the height rather than adding to it, so repeated calls leave one status-bar
        // height; the view must already have layout params.
        space.getLayoutParams().height = AppInfoUtils.getStatusBarHeight();
        space.requestLayout();
    }

    /**
     * Moves the view's content below the status bar.
     */
    public static void adjustTopPadding(View view) {
        // Adds to the existing top padding, so each call pushes the content down by another
        // status-bar height; call it once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + AppInfoUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Reads a float theme attribute; 0 when the theme does not set it.
     */
    public static float getAttrFloat(Context context, int attr) {
        // The one-entry attribute array puts the value at index 0; recycle hands the TypedArray
        // back to the system, so it must come after the read.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        float value = array.getFloat(0, 0f);
        array.recycle();
        return value;
    }

    // ---- images ----

    public static RequestOptions imageOptions() {
        return new RequestOptions().centerCrop();
    }

    public static RequestOptions roundedOptions(int radiusDp) {
        // The radius is given in dp and converted to pixels for RoundedCorners: 8 dp at density
        // 2.0 is 16 px.
        return new RequestOptions().transform(new RoundedCorners(AppInfoUtils.dpToPx(radiusDp)));
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int radiusDp) {
        Glide.with(imageView).load(url).apply(roundedOptions(radiusDp)).into(imageView);
    }

    /**
     * Round avatar; a border of borderDp in the colour borderColorRes when borderDp is above 0.
     */
    public static void loadImage(ImageView imageView, String url, int borderDp, int borderColorRes) {
        if (borderDp > 0) {
            // An oval in the border colour sits behind the image, and equal padding on every side
            // shrinks the circle-cropped image so a ring borderDp wide shows. The padding is set,
            // not added.
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(AppInfoUtils.getColor(borderColorRes));
            imageView.setBackground(ring);
            int border = AppInfoUtils.dpToPx(borderDp);
            imageView.setPadding(border, border, border, border);
        }
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    /** The system property app.backend.host, which points the API and the theme images at another host; else defaultHost. */
    public static String backendHost(String defaultHost) {
        // Without the property the passed default comes back as given; a set value replaces it
        // whole, scheme included.
        return System.getProperty("app.backend.host", defaultHost);
    }

    /** The theme images' home. */
    public static String themeUrl() {
        return backendHost("https://wallpaper.example") + "/theme";
    }

    public static String getThemeUrl(String relationId) {
        return String.format("%s/%s/wallpaper.png", themeUrl(), relationId);
    }

    public static String getDetailImageUrl(String relationId, int index) {
        // The index is formatted with %d, without padding: index 3 ends in detail_x/detail_3.png.
        return String.format("%s/%s/detail_x/detail_%d.png", themeUrl(), relationId, index);
    }

    public static String getPreviewImageUrl(String relationId, int index) {
        return String.format("%s/%s/preview_x/preview_%d.png", themeUrl(), relationId, index);
    }

    // ---- album ----

    /**
     * Where VideoDownloadTask keeps a video: cacheDir/video/last segment of the url.
     */
    public static File getVideoFile(String url) {
        // Everything after the last slash becomes the name. A url with no slash is used whole,
        // since lastIndexOf gives -1 and substring starts at 0, and any query string stays in the
        // name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // Only the path is built; the video directory is not created here.
        return new File(appContext.getCacheDir(), "video" + File.separator + name);
    }

    public static void saveVideoToAlbum(Context context, File file) {
        copyToAlbum(context, file, Environment.DIRECTORY_MOVIES);
    }

    public static void saveImageToAlbum(Context context, File file) {
        copyToAlbum(context, file, Environment.DIRECTORY_PICTURES);
    }

    private static void copyToAlbum(Context context, File file, String type) {
        // Files go to a "bubble" folder in the public Movies or Pictures directory. The mkdirs
        // result is ignored, so a folder that cannot be made surfaces as an IOException when the
        // output stream opens.
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "bubble");
        dir.mkdirs();
        // The copy keeps the source's file name, and FileOutputStream truncates any existing file
        // of that name.
        File target = new File(dir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a failed copy the method returns before the media scan, so galleries are not told
            // of the file.
            log(Logger.LogStyle.ERROR, TAG, "save to album failed: " + e);
            return;
        }
        // The scan makes the copied file visible to gallery apps. Null MIME types let the scanner
        // infer the type from the extension, and no completion callback is taken.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
    }

    // ---- statistics (Umeng events) ----

    public static void logShow(int dialog) {
        event("dialog_show", "dialog", dialog);
    }

    public static void logClick(int dialog, String action) {
        event("dialog_click", "dialog", dialog, "action", action);
    }

    public static void trackPageShow(int page) {
        event("page_show", "page", page);
    }

    public static void trackClick(int page, String action) {
        event("page_click", "page", page, "action", action);
    }

    public static void trackVipPage(int from) {
        event("vip_page", "from", from);
    }

    public static void trackPaySuccess(int from) {
        event("vip_pay_success", "from", from);
    }

    public static void trackEvent(int step) {
        event("new_step", "step", step);
    }

    public static void reportAgreementEvent(int type) {
        event("agreement_show", "type", type);
    }

    public static void reportPaySuccess(String payType) {
        event("pay_success", "pay_type", payType);
    }

    public static void reportPayFailed(String payType, PayFailedResultConst reason, int code) {
        // The reason is sent as its string form, so a null reason arrives as "null".
        event("pay_failed", "pay_type", payType, "reason", String.valueOf(reason), "code", code);
    }

    private static void event(String name, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // The i + 1 < length bound takes items two at a time and drops an unpaired last one: ("a",
        // 1, "b") yields only {a=1}. Every key must be a String, or the cast throws
        // ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Every event is also written to logcat under TAG before it goes to Umeng.
        log(name + " " + params);
        MobclickAgent.onEventObject(appContext, name, params);
    }

    // ---- backend data calls ----
    // Each call posts {"data": params} through HttpClient to a path under API; the body reaches cb.
    private static final String API = "/wallpaper_service/api/";

    private static void postData(String path, IResponse<?> cb, Object... keyValues) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        // No host is set here; the url is only the API prefix plus the path.
        builder.url = API + path;
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Pairs are read the same way as in event: key then value, with an odd trailing item
            // skipped.
            builder.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpClient.InstanceHolder.instance.post(builder.build(), cb);
    }

    /**
     * The profile the backend holds for this device's login; null when nobody logged in here.
     */
    public static void requestLoginInfo(IResponse<LoginInfo> cb) {
        postData("register/queryUserInfo", cb);
    }

    public static void requestVipStatus(IResponse<UserVipStatus> cb) {
        postData("pay/queryVipStatus", cb);
    }

    /**
     * The commodities sold under a price strategy, e.g. "THREE_RMB".
     */
    public static void loadCommodityConfig(String strategy, IResponse<CommodityConfigs> cb) {
        postData("pay/queryCommodityConfig", cb, "strategy", strategy);
    }

    public static void requestAliPayOrder(int id, IResponse<AliPayHandleInfo> cb) {
        postData("pay/alipaySign", cb, "id", id);
    }

    /**
     * The tabs of one kind: 1 dynamic, 2 static, 3 theme (WallPaperType ordinal + 1).
     */
    public static void requestWallpaperTypes(int type, IResponse<WallpaperType> cb) {
        postData("wallpaper/queryWallpaperType", cb, "type", type);
    }

    public static void requestWallpaperList(int type, int categoryId, int page, int size, IResponse<WallpaperInfo> cb) {
        // Pages are fetched by number and size; WallpaperPageChangeCallback passes the last
        // pageNum + 1 and getMAX_LOAD_NUM as the size.
        postData("wallpaper/queryWallpaperList", cb, "type", type, "categoryId", categoryId, "pageNum", page, "pageSize", size);
    }

    /**
     * The user's own list of one kind: operateType 1 collected, 2 liked, 3 downloaded, 4 unlocked (IMeOperation).
     */
    public static void requestUserWallpaperList(int type, int operateType, int page, int size, IResponse<WallpaperInfo> cb) {
        postData("wallpaper/queryUserWallpaper", cb, "type", type, "operateType", operateType, "pageNum", page, "pageSize", size);
    }

    /**
     * Records an operation (IMeOperation) on wallpaper or theme id; state 1 sets it, 0 takes it back.
     */
    public static void requestOperate(int id, int operateType, int state, int type, IResponse<Boolean> cb) {
        postData("wallpaper/operateWallpaper", cb, "id", id, "operateType", operateType, "state", state, "type", type);
    }

    /**
     * Follows steps[start..length) into type's type arguments (each step's depth picks one) and
     * returns the class reached; null when a step finds no type arguments, unless lenient.
     */
    public static Class<?> resolveGenericClass(Type type, int start, int length, boolean lenient, List<PathStep> steps) {
        // Example: for Map<String, List<Integer>> with steps of depth 1 then 0, the walk goes to
        // List<Integer>, then to Integer, and returns Integer.class.
        for (int i = start; i < length; i++) {
            // A raw class met before the steps run out ends the walk: lenient returns that class
            // and strict returns null. A wildcard or a type variable returns null either way.
            if (!(type instanceof ParameterizedType)) {
                return lenient && type instanceof Class ? (Class<?>) type : null;
            }
            // A depth past the argument count throws ArrayIndexOutOfBoundsException, and steps
            // must hold at least length entries.
            type = ((ParameterizedType) type).getActualTypeArguments()[steps.get(i).depth];
        }
        // When the walk ends on a parameterized type, its raw class comes back: List<Integer>
        // gives List.class. With start equal to length no step runs, and the type itself is
        // resolved this way.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class<?>) type : null;
    }
}
