/*
 * Drives an interstitial ad whose outcome unlocks one theme. Once the ad is cached, it attaches a
 * display listener and shows the ad in the stored activity. A failed load, a failed show, a video
 * error or a close all end in the same call: WallpaperDetailViewModel.unlockTheme with the stored
 * theme ID. The ad is reached through viewModel.interstitialAdManager, so that helper must be the
 * one this callback was passed to for loading.
 */
package app.wallpaper.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * 插屏广告基础信息加载、解锁主题
 */
public class InterstitialAdLoadCallback implements GMInterstitialFullAdLoadCallback {
    public final WallpaperDetailViewModel viewModel;
    public final int themeId;
    public final Activity activity;

    public InterstitialAdLoadCallback(WallpaperDetailViewModel viewModel, int themeId, Activity activity) {
        this.viewModel = viewModel;
        this.themeId = themeId;
        this.activity = activity;
    }

    @Override
    public void onInterstitialFullAdLoad() {
    }

    @Override
    public void onInterstitialFullCached() {
        // The listener is set before showAd so that events from the show that follows are caught.
        // The other callbacks, including onRewardVerify, do nothing.
        viewModel.interstitialAdManager.interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {

            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onInterstitialFullClick() {

            }

            @Override
            public void onInterstitialFullClosed() {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }
        });
        //显示广告
        viewModel.interstitialAdManager.interstitialAd.showAd(activity);
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        WallpaperDetailViewModel.unlockTheme(viewModel, themeId);
    }

}
