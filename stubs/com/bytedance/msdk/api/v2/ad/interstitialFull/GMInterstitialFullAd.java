// Stand-in for the GroMore ad SDK's interstitial ad: every load fails (no ad), reported on the main Looper.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;

    /**
     * Both arguments are ignored in this stub, whereas the real GroMore interstitial keeps the
     * activity and ad unit id to load and show its ad.
     */
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onInterstitialFullLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /** Nothing was loaded, so showing fails. */
    public void showAd(Activity activity) {
        GMInterstitialFullAdListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onInterstitialFullShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }

    public void destroy() {
        listener = null;
    }
}
