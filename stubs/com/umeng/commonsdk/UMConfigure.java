// Stand-in for Umeng's common SDK setup (not served): init does nothing; getOaid answers with an id made and kept on this device.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /**
     * Calls the listener back on the main Looper. The id is made once and kept in this app's
     * SharedPreferences, so every later call answers the same id.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        if (listener == null) return;
        String answer = oaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(answer));
    }
}
