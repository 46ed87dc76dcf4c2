// Stand-in for the GroMore ad SDK's rewarded video ad: every load fails (no ad), reported on the main Looper.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private GMRewardedAdListener listener;

    /**
     * Both arguments are ignored in this stub, whereas the real GroMore rewarded ad keeps the
     * activity and ad unit id to load and show its ad.
     */
    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Nothing was loaded, so showing fails. */
    public void showRewardAd(Activity activity) {
        GMRewardedAdListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onRewardedAdShowFail(new AdError(AdError.ERROR_CODE_NO_AD, "no ad")));
    }

    public void destroy() {
        listener = null;
    }
}
