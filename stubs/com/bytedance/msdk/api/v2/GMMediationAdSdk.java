// Stand-in for the GroMore ad SDK entry point: the config counts as loaded; registered callbacks hear configLoad on the main Looper.
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> pending = new ArrayList<>();

    /** The stand-in needs no remote config, so it is always loaded. */
    public static boolean configLoadSuccess() {
        // This stub always answers true, unlike the real GroMore SDK, whose answer stays false
        // until the remote mediation config has arrived.
        return true;
    }

    /** Calls configLoad on the main Looper unless the callback is unregistered first. */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) return;
        synchronized (pending) {
            pending.add(callback);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean stillRegistered;
            synchronized (pending) {
                stillRegistered = pending.remove(callback);
            }
            if (stillRegistered) {
                callback.configLoad();
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (pending) {
            pending.remove(callback);
        }
    }
}
