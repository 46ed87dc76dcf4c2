/*
 * Load callback for the interstitial ad started by AdStartListener. Nothing happens on load. Once
 * the ad is cached, this installs a show listener and then shows the ad on the top activity. A
 * load failure, show failure, video error or close all end the same way: the dim overlay is
 * removed, and the owner's activity callback is invoked and then cleared, so any later ending
 * event only removes the overlay.
 */
package app.wallpaper.dialog;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import common.util.ActivityHolder;

public class InterstitialAdLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final AdDialog owner;

    public InterstitialAdLoadCallback(AdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialFullAdLoad() {
        // 广告加载成功后，不做任何操作，等待缓存成功回调
    }

    @Override
    public void onInterstitialFullCached() {
        // 设置广告展示回调
        owner.interstitialAd.interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            public void onInterstitialFullShow() {
                // nothing to do
            }

            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // 显示失败后关闭提示
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onInterstitialFullClick() {
                // nothing to do
            }

            public void onAdLeftApplication() {
                // nothing to do
            }

            public void onAdOpened() {
                // nothing to do
            }

            // This is the normal ending after the user closes the ad. The overlay has stayed up
            // since the start click, because the load callbacks leave it in place on this path.
            public void onInterstitialFullClosed() {
                // 广告显示结束后关闭提示
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onVideoComplete() {
                // nothing to do
            }

            // A video error ends the flow the same way as a close, so the caller continues even
            // when the ad did not play through.
            public void onVideoError() {
                // 显示失败后关闭提示
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // nothing to do
            }

            public void onSkippedVideo() {
                // nothing to do
            }
        });
        // 显示广告
        owner.interstitialAd.interstitialAd.showAd(ActivityHolder.getTopActivity());
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        // 加载失败后，直接关闭提示
        DimmedSingletonDialog.dismissInstance();
        // The null check plus reset make the callback one-shot across every ending path in this
        // class.
        if (owner.activity != null) {
            owner.activity.invoke();
            owner.activity = null;
        }
    }
}
