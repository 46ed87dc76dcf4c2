/*
 * Drives a rewarded video whose outcome unlocks one theme, in the same way as the interstitial
 * callback. Once the video is cached, it sets a listener on viewModel.rewardAdManager.rewardAd and
 * shows the video in the stored activity. A failed load, a failed show, a video error or a close
 * all call WallpaperDetailViewModel.unlockTheme with the stored theme ID.
 */
package app.wallpaper.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

public class RewardAdLoadCallback implements GMRewardedAdLoadCallback {
    public final WallpaperDetailViewModel viewModel;
    public final int themeId;
    public final Activity activity;

    public RewardAdLoadCallback(WallpaperDetailViewModel viewModel, int themeId, Activity activity) {
        this.viewModel = viewModel;
        this.themeId = themeId;
        this.activity = activity;
    }

    @Override
    public void onRewardVideoAdLoad() {
    }

    @Override
    public void onRewardVideoCached() {
        // The listener is attached before showRewardAd so no event from that show is missed.
        // onRewardVerify is empty, so unlocking never waits for reward verification.
        viewModel.rewardAdManager.rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {

            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdClosed() {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        viewModel.rewardAdManager.rewardAd.showRewardAd(activity);
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull AdError adError) {
        WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
    }
}
