/*
 * Load callback for the rewarded ad started by AdStartListener. Unlike the interstitial path, this
 * removes the dim overlay as soon as the ad loads. When the video is cached, it installs a
 * listener and shows the ad on the top activity. A show failure, video error, close or load
 * failure each invoke the owner's activity callback and clear it, so a second ending event calls
 * nothing.
 */
package app.wallpaper.dialog;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import common.util.ActivityHolder;

public class RewardAdLoadCallback implements GMRewardedAdLoadCallback {
    public final AdDialog owner;

    public RewardAdLoadCallback(AdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardVideoAdLoad() {
        // 广告加载成功后，立即关闭等待提示
        DimmedSingletonDialog.dismissInstance();
    }

    @Override
    public void onRewardVideoCached() {
        // 缓存成功后，设置广告回调
        owner.rewardAd.rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            public void onRewardedAdShow() {
                // nothing to do
            }

            public void onRewardedAdShowFail(@NonNull AdError adError) {
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onRewardClick() {
                // nothing to do
            }

            // Reward verification triggers nothing, so the flow continues on close whether or not
            // a reward was granted.
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // nothing to do
            }

            // Closing is the normal ending; the callback runs here with no check on whether the
            // video completed.
            public void onRewardedAdClosed() {
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onVideoComplete() {
                // nothing to do
            }

            public void onVideoError() {
                DimmedSingletonDialog.dismissInstance();
                if (owner.activity != null) {
                    owner.activity.invoke();
                    owner.activity = null;
                }
            }

            public void onSkippedVideo() {
                // nothing to do
            }
        });
        // 显示广告
        owner.rewardAd.rewardAd.showRewardAd(ActivityHolder.getTopActivity());
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull AdError adError) {
        // A failed load never reaches onRewardVideoAdLoad, so this is where the overlay is removed
        // on that path.
        DimmedSingletonDialog.dismissInstance();
        if (owner.activity != null) {
            owner.activity.invoke();
            owner.activity = null;
        }
    }
}
