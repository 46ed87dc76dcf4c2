// Stand-in for the GroMore ad SDK's splash ad: every load fails (no ad), reported on the main Looper.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private GMSplashAdListener listener;

    /**
     * Both arguments are ignored here, unlike the real GroMore splash ad, and the load callback
     * never receives onAdLoadTimeout in this stub.
     */
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }

    /** Nothing was loaded, so showing fails and the container stays empty. */
    public void showAd(ViewGroup container) {
        GMSplashAdListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }
}
