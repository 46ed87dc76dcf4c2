// Stand-in for the GroMore ad SDK's native ad loader: every load fails (no ad), reported on the main Looper.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();

    /**
     * The context is ignored in this stub, whereas the real GroMore loader needs it to request and
     * render ads.
     */
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        AdError error = new AdError(AdError.ERROR_CODE_NO_AD, "no ad");
        loadInfos.add(adUnitId + ": " + error.message);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadedFail(error));
    }

    /** One entry per load of this loader, saying how it ended. */
    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }
}
