/*
 * Reacts to the observed login value by building a fresh SplashAdConfig on the launch activity and
 * starting a splash ad load. The config owns the GMSplashAd together with its splash listener and
 * load callback. The slot is sized to the screen, times out after 4000 ms, and the load result
 * goes to the config's callback.
 */
package app.launch;

import androidx.lifecycle.Observer;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.dalderix.bubble.R;
import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.dalderix.business.data.LoginInfo;

import app.ad.SplashAdConfig;

public final class SplashAdObserver implements Observer {
  public final LaunchActivity launchActivity;

  public SplashAdObserver(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void onChanged(Object data) {
    LaunchActivity activity = launchActivity;
    // Every change of the observed value builds a new config and loads a new ad.
    LoginInfo loginInfo = (LoginInfo) data;
    // Replaces any earlier adHelper, so ShowAdTask later shows the ad created here.
    activity.adHelper = new SplashAdConfig(activity, false, activity, activity);
    String spaceId = activity.getString(R.string.ad_csj_splash);
    SplashAdConfig adConfig = activity.adHelper;
    GMSplashAd splashAd = new GMSplashAd(adConfig.activity, spaceId);
    adConfig.splashAd = splashAd;
    splashAd.setAdSplashListener(adConfig.listener);
    int widthDp = UIUtils.getScreenWidth(adConfig.activity);
    int heightDp = UIUtils.getScreenHeight(adConfig.activity);
    GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
        .setImageAdSize(widthDp, heightDp)
        .setTimeOut(4000) //开屏超时时间
        .setSplashButtonType(1)
        .setDownloadType(1)
        .setForceLoadBottom(adConfig.isPreload)
        .setBidNotify(true)
        .setSplashShakeButton(true)
        .build();
    // Loading starts only after the listener is attached above, so no splash event is missed.
    splashAd.loadAd(adSlot, adConfig.loadCallback);
  }
}
