// Stand-in for Reyun TrackingIO (not served): a device id made and kept on this device; every install is attributed as organic.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.reyun.tracking.utils.IAttributionQueryListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tracking {
    private static final String PREFS = "reyun_tracking_standin";
    private static final String KEY_DEVICE_ID = "device_id";
    private static Context appContext;
    private static String deviceId;

    /**
     * Keeps the context so the device id can be stored; no data is sent anywhere. An id stored
     * before wins; otherwise an id already handed out is stored.
     */
    public static synchronized void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        // appKey and channelId are ignored in this stub, whereas the real TrackingIO SDK sends
        // them to its server to tie the device's events to the app and its channel.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_DEVICE_ID, null);
        if (stored != null) {
            deviceId = stored;
        } else if (deviceId != null) {
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    /**
     * Made once. After init it is kept in SharedPreferences and survives restarts; before init it
     * lasts for the process.
     */
    public static synchronized String getDeviceId() {
        if (deviceId != null) return deviceId;
        SharedPreferences prefs = appContext == null ? null
                : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs == null ? null : prefs.getString(KEY_DEVICE_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) {
                prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
            }
        }
        deviceId = stored;
        return deviceId;
    }

    /** There is no server to register the account with. */
    public static void setRegisterWithAccountID(String accountId) {
    }

    /**
     * Answers on the main Looper with code 0 and {"info":{"result":"organic"}}: nothing here
     * knows of a media channel, so the install is organic.
     */
    public static void setAttributionQueryListener(IAttributionQueryListener listener) {
        if (listener == null) return;
        String json;
        try {
            json = new JSONObject().put("info", new JSONObject().put("result", "organic")).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(0, json));
    }
}
