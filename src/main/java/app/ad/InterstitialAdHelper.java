/*
 * Requests a full-screen interstitial ad through the mediation SDK for one ad slot, on behalf of
 * one activity. requestAd stores the slot ID and then takes one of two paths. If the SDK reports
 * its config as loaded, it loads at once. Otherwise it registers configCallback, which runs the
 * load later using the stored ID. Each call to loadAd builds a new ad object and new slot
 * settings, and the load result goes to the callback supplied at construction.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdHelper {
    /**
     * This field is replaced on every loadAd call. InterstitialAdLoadCallback reads it through the
     * view model once caching finishes, so it must still hold the ad that callback was passed to.
     */
    public GMInterstitialFullAd interstitialAd;

    //监听器
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Reads adSlotId when the callback fires, so it relies on requestAd having stored the
            // ID before registering this callback.
            loadAd(adSlotId);
        }
    };

    //请求参数
    public String adSlotId;
    public Activity activity;
    public GMInterstitialFullAdLoadCallback loadCallback;

    public InterstitialAdHelper(Activity activity, GMInterstitialFullAdLoadCallback callback) {
        this.activity = activity;
        this.loadCallback = callback;
    }

    public final void loadAd(String adSlotId) {
        interstitialAd = new GMInterstitialFullAd(activity, adSlotId);
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("gdt", "gdt custom data");
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600) //个性化模板全屏视频传入期望的视频播放器图片的宽高，其他不需要
                .setVolume(0.5f)
                .setUserID("user123")
                .setCustomData(customData)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(2) //设置期望的视频播放时屏幕的方向
                .setBidNotify(true)//设置支持竞价模式
                .build();
        interstitialAd.loadAd(adSlot, loadCallback);
    }

    public void requestAd(String adSlotId) {
        this.adSlotId = adSlotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adSlotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

}
