/*
 * Click handler for the ad dialog's start label. It shows the shared 70% dim overlay, then builds
 * and loads either an interstitial or a rewarded ad helper, chosen by
 * AppUtils.useInterstitialAd().
 */
package app.wallpaper.dialog;

import android.view.View;

import app.ad.InterstitialAdHelper;
import app.ad.RewardAdHelper;
import common.util.AppUtils;
import common.util.ActivityHolder;

// 开始监听器
public final class AdStartListener implements View.OnClickListener {
    public final AdDialog dialog;

    public AdStartListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AdDialog h = this.dialog;
        boolean currentMediationConfig = AppUtils.useInterstitialAd();
        // 加载广告，加载期间显示遮罩
        if (currentMediationConfig) {
            DimmedSingletonDialog.showDimmedInstance(h.getContext(), 0.7f);
            // The helper is stored on the dialog before loadAd, because the load callback reaches
            // the ad through h.interstitialAd.
            h.interstitialAd = new InterstitialAdHelper(ActivityHolder.getTopActivity(), new InterstitialAdLoadCallback(h));
            h.interstitialAd.loadAd(h.slotId);
        } else {
            DimmedSingletonDialog.showDimmedInstance(h.getContext(), 0.7f);
            // The same ordering holds here: RewardAdLoadCallback reads h.rewardAd when the video
            // is cached.
            h.rewardAd = new RewardAdHelper(ActivityHolder.getTopActivity(), new RewardAdLoadCallback(h));
            h.rewardAd.loadAd(h.slotId, 1);
        }
    }
}
