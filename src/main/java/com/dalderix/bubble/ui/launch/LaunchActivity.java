/*
 * Drives start-up. initData starts observing login info, then either asks for the OAID at once,
 * when AGREE_PRIVACY is stored, or waits for AgreementDialog to call onClose. initSdks starts
 * Umeng and Reyun tracking, requests login info and arms a ten-second organic fallback. Splash-ad
 * load callbacks show the ad or schedule a delayed move on, unless isNavigating holds them back.
 * Every way the ad ends reaches navigateToNext, which picks the next screen from HAS_FINISH_NEW
 * and finishes.
 */
package com.dalderix.bubble.ui.launch;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.bubble.R;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.NewUserPreviewActivity;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

import app.ad.SplashAdConfig;
import app.launch.AnimationLogListener;
import app.launch.AttributionListener;
import app.launch.LaunchNavigateTask;
import app.launch.LoginInfoCallback;
import app.launch.LoginInfoViewModel;
import app.launch.OaidListener;
import app.launch.OrganicAttributionTask;
import app.launch.ShowAdTask;
import app.launch.SplashAdObserver;
import app.main.layout.LottieLayoutBinding;
import app.wallpaper.dialog.AgreementDialog;
import app.wallpaper.dialog.AgreementDialogListener;
import common.util.AppUtils;

/**
 * Launch screen: privacy consent on the first start, then OAID, SDKs, login info, splash ad and
 * attribution, and on to the new-user preview or the main screen.
 */
public class LaunchActivity extends BaseBindingActivity<LottieLayoutBinding>
    implements GMSplashAdLoadCallback, GMSplashAdListener, AgreementDialogListener {

  /** Set while the attribution answer is awaited; TrackingDeviceIdTask clears it. */
  public boolean isNavigating;
  /**
   * splashAdLoaded and splashAdFailed are set even while isNavigating holds back the reaction, so
   * the outcome of the ad load is kept for later.
   */
  public boolean splashAdLoaded;
  public boolean splashAdFailed;
  public SplashAdConfig adHelper;
  public LoginInfoViewModel loginInfoViewModel;

  @Override
  public LottieLayoutBinding inflateBinding(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_launch, null, false);
    return new LottieLayoutBinding((ConstraintLayout) view,
        view.findViewById(R.id.launch_animation), view.findViewById(R.id.splash_container));
  }

  @Override
  public void initView() {
    binding.animationView.addAnimatorUpdateListener(AnimationLogListener.instance);
  }

  @Override
  public void initData() {
    loginInfoViewModel = getViewModel(this, LoginInfoViewModel.class);
    loginInfoViewModel.loginLiveData.observe(this, new SplashAdObserver(this));
    // A first start has no AGREE_PRIVACY flag, so the read default false applies: the agreement
    // dialog shows and the OAID waits for onClose.
    if (MMKVManager.getInstance().getBoolean("AGREE_PRIVACY", false)) {
      UMConfigure.getOaid(this, new OaidListener(this));
    } else {
      new AgreementDialog(this).show();
    }
  }

  /** The user agreed to the privacy terms in AgreementDialog. */
  @Override
  public void onClose() {
    // The flag is stored before the OAID request, so the next start skips the dialog even if this
    // one stops midway.
    MMKVManager.getInstance().putBoolean("AGREE_PRIVACY", true);
    UMConfigure.getOaid(this, new OaidListener(this));
  }

  /** Runs once the OAID is stored. */
  public void initSdks() {
    // Raised before anything else, so splash-ad callbacks arriving during the attribution wait
    // only record their flags.
    isNavigating = true;
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "bubble", UMConfigure.DEVICE_TYPE_PHONE, null);
    Tracking.initWithKeyAndChannelId(getApplication(), "YOUR_REYUN_APP_KEY", "bubble");
    Tracking.setAttributionQueryListener(new AttributionListener(this));
    AppUtils.requestLoginInfo(new LoginInfoCallback(loginInfoViewModel));
    // Without an attribution answer the user counts as organic and the launch goes on.
    binding.getRoot().postDelayed(new OrganicAttributionTask(this), 10000L);
  }

  public void navigateToNext() {
    // A second route here, such as a skip followed by a dismiss, finds the activity already
    // finishing and starts no second screen.
    if (isFinishing()) {
      return;
    }
    // A missing HAS_FINISH_NEW reads as false, so until that flag is stored the user goes to
    // NewUserPreviewActivity with LAUNCH_TYPE WALLPAPER.
    if (MMKVManager.getInstance().getBoolean("HAS_FINISH_NEW", false)) {
      startActivity(new Intent(this, MainActivity.class));
    } else {
      startActivity(new Intent(this, NewUserPreviewActivity.class).putExtra("LAUNCH_TYPE", "WALLPAPER"));
    }
    finish();
  }

  /** The splash ad has loaded: show it; navigation follows when it closes. */
  public void scheduleNavigate() {
    binding.getRoot().post(new ShowAdTask(this));
  }

  public void scheduleFallbackNavigate() {
    binding.getRoot().postDelayed(new LaunchNavigateTask(this), 1000L);
  }

  @Override
  public void onSplashAdLoadSuccess() {
    splashAdLoaded = true;
    if (!isNavigating) {
      scheduleNavigate();
    }
  }

  @Override
  public void onSplashAdLoadFail(AdError adError) {
    splashAdFailed = true;
    if (!isNavigating) {
      scheduleFallbackNavigate();
    }
  }

  @Override
  public void onAdLoadTimeout() {
    // A timeout counts as a failure with no AdError, so onSplashAdLoadFail must accept null.
    onSplashAdLoadFail(null);
  }

  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdShow() {
  }

  @Override
  public void onAdShowFail(@NonNull AdError adError) {
    // Show failure, skip and dismiss all lead to the same navigation; clicks and shows change
    // nothing.
    navigateToNext();
  }

  @Override
  public void onAdSkip() {
    navigateToNext();
  }

  @Override
  public void onAdDismiss() {
    navigateToNext();
  }
}
