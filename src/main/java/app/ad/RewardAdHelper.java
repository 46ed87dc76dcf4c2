/*
 * Loads a reward-video ad through the mediation SDK once the SDK's configuration is ready.
 * requestAd records the slot id and orientation. If the configuration has already loaded, it calls
 * loadAd at once; otherwise it registers configCallback, whose configLoad later calls loadAd with
 * the recorded fields. Each loadAd builds a fresh GMRewardAd and a fresh slot, and hands the slot
 * to the SDK together with the caller's loadCallback, which receives the outcome.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward-video counterpart of InterstitialAdHelper.
 */
public class RewardAdHelper {
    /**
     * Replaced by every loadAd call, so it always refers to the latest request only.
     */
    public GMRewardAd rewardAd;

    //监听器
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(adSlotId, orientation);
        }
    };

    //请求参数
    public String adSlotId;
    public int orientation;
    public Activity activity;
    public GMRewardedAdLoadCallback loadCallback;

    public RewardAdHelper(Activity activity, GMRewardedAdLoadCallback callback) {
        this.activity = activity;
        this.loadCallback = callback;
    }

    public final void loadAd(String adSlotId, int orientation) {
        rewardAd = new GMRewardAd(activity, adSlotId);
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("gdt", "gdt custom data");
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setVolume(0.5f)
                .setUserID("user123")
                .setCustomData(customData)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(orientation) //设置期望的视频播放时屏幕的方向
                .setBidNotify(true)//设置支持竞价模式
                .build();
        // The load result goes to loadCallback and is not returned here. Because rewardAd is
        // reassigned just above, a second call drops this object's reference to the earlier ad.
        rewardAd.loadAd(adSlot, loadCallback);
    }

    public void requestAd(String adSlotId, int orientation) {
        this.adSlotId = adSlotId;
        this.orientation = orientation;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adSlotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

}
