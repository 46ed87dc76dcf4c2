// Stand-in for Umeng share sign-in (not served): completes with a local stand-in identity, so the app's own login request runs.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** The action reported with a fetched user profile. */
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The stand-in keeps no state of its own, so each call may hand out a new handle. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /**
     * Calls onStart, then onComplete with the profile of this device's stand-in user, both on the
     * main Looper. The user is made once and kept in SharedPreferences, so signing in again gives
     * the same ids; each platform has its own openid, and the unionid is shared.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uid", uid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", platform.name().toLowerCase(Locale.ROOT) + "_" + uid);
        data.put("unionid", "union_" + uid);
        data.put("screen_name", "用户" + uid.substring(0, 6));
        data.put("profile_image_url", "");
        if (listener == null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** No sign-in goes through another activity, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
