/*
 * Hosts the app's four main pages in a swipe-disabled ViewPager2 driven by a custom tab bar, and
 * routes the dialog and ad flows that those pages trigger. initParams gets the shared
 * WallpaperDetailViewModel and, depending on the launch extras, either starts login or requests
 * recommended themes. initView builds the pages, and observers registered on the view model turn
 * its LiveData into dialogs. Ad helpers created in onAgree and onCancel are held in fields so that
 * onDestroy can release them, and every exit-ad outcome ends in startAdFlow, which loads a VIP
 * commodity config. Login results come back through onActivityResult, which may resume a pending
 * payment.
 */
package com.dalderix.bubble.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.bubble.R;
import com.dalderix.bubble.widget.MainTabLayout;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import common.util.AppInfoUtils;
import common.util.ActivityHolder;
import common.util.AppUtils;
import app.thread.ThreadPools;
import app.main.layout.MainPagerBinding;
import app.wallpaper.MainActivityHost;
import app.wallpaper.viewmodel.ThemeRecommendResponse;
import app.wallpaper.viewmodel.VipConfigResponse;
import app.wallpaper.viewmodel.InterstitialAdLoadCallback;
import app.wallpaper.viewmodel.RewardAdLoadCallback;
import app.wallpaper.viewmodel.SaveVipStatusResponse;
import app.wallpaper.viewmodel.WallpaperDetailViewModel;
import app.ui.home.MeFragment;
import app.ui.home.ThemeFragment;
import app.ui.home.ListDialogObserver;
import app.ui.home.LoginRedirectObserver;
import app.ui.home.CommodityDialogObserver;
import app.ui.home.ThemeUnlockObserver;
import app.ui.home.WallpaperTabsFragment;
import app.ui.home.TabsPagerAdapter;
import app.ui.home.HomeFragment;
import app.ad.InterstitialAdHelper;
import app.ad.RewardAdHelper;
import app.wallpaper.dialog.MembershipDialog;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.wallpaper.dialog.SingletonDialog;
import app.wallpaper.dialog.WelfareDialog;
import app.wallpaper.dialog.PayDialog;
import app.wallpaper.dialog.VipDialog;
import app.wallpaper.icon.AppIconManager;
import app.wallpaper.icon.PackageLoader;
import app.callback.ClickCallback;
import app.livedata.LiveDataStore;
import app.net.http.HttpClient;
import app.net.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements several dialog and tab callbacks itself, so the pages and dialogs that receive `this`
 * call straight back into the methods below.
 */
public class MainActivity extends BaseBindingActivity<MainPagerBinding>
    implements MainActivityHost, VipDialog.ConfirmListener, ClickCallback, WelfareDialog.Callback,
    MembershipDialog.MembershipCallback, ActivityResultCallback<ActivityResult> {

  /**
   * Assigned in initParams; initListener, startAdFlow and onResume dereference it, so they depend
   * on initParams having run first.
   */
  public WallpaperDetailViewModel viewModel;
  /**
   * Interstitial helper created by onAgree; its anonymous callback reads this field, so the field
   * must be assigned before the ad finishes caching.
   */
  public InterstitialAdHelper interstitialAd;
  /**
   * Reward helper for the exit flow in onCancel, kept so onDestroy can destroy the ad and clear
   * its references.
   */
  public RewardAdHelper rewardAd;
  /**
   * Interstitial helper for the exit flow in onCancel; onDestroy releases it the same way as the
   * other two.
   */
  public InterstitialAdHelper exitInterstitialAd;
  /**
   * Read only in onActivityResult; when it is null or not showing, a login result does not trigger
   * a payment.
   */
  public PayDialog payDialog;

  /**
   * Registered as a field initializer because AndroidX only accepts registration before the
   * activity is started. Results arrive in onActivityResult(ActivityResult).
   */
  public final ActivityResultLauncher<Intent> loginLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

  @Override
  public MainPagerBinding inflateBinding(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_main, null, false);
    // missingId is advanced before each lookup so the exception names the first required view that
    // was not found. For example, a layout that lacks main_tab_layout reports that id rather than
    // main_pager.
    int missingId = R.id.main_pager;
    ViewPager2 pager = view.findViewById(R.id.main_pager);
    if (pager != null) {
      missingId = R.id.main_tab_layout;
      MainTabLayout tabLayout = view.findViewById(R.id.main_tab_layout);
      if (tabLayout != null) {
        // The cast assumes that the root of activity_main is a ConstraintLayout.
        return new MainPagerBinding((ConstraintLayout) view, pager, tabLayout);
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void initData() {
    // Reports a page_show analytics event with a fixed page_name, then loads package data for the
    // icon manager on the shared thread pool, which keeps that work off the main thread.
    Map<String, Object> params = new HashMap<>();
    params.put("page_name", "启动页");
    MobclickAgent.onEventObject(AppUtils.appContext, "page_show", params);

    AppIconManager iconManager = AppIconManager.getInstance();
    ThreadPools.SingletonHolder.instance.executor.execute(new PackageLoader(iconManager));
  }

  @Override
  public void initListener() {
    // observe ties the unlock-state observer to this activity's lifecycle, so it receives changes
    // only while the activity is active and is removed on destroy.
    viewModel.unlockState.observe(this, new ThemeUnlockObserver(this));
  }

  @Override
  public void initView() {
    // Swiping is disabled, so pages change only through the tab bar or selectTab. An offscreen
    // limit of 3 with four pages keeps the fragment of every page alive when switching.
    binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    binding.pager.setUserInputEnabled(false);
    binding.pager.setOffscreenPageLimit(3);
    // The page order here must match the positions MainTabLayout maps its tabs to: 0 home, 1
    // wallpaper, 2 theme, 3 mine.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new HomeFragment(this));
    fragments.add(new WallpaperTabsFragment(this));
    fragments.add(new ThemeFragment(this));
    fragments.add(new MeFragment());
    TabsPagerAdapter adapter = new TabsPagerAdapter(this, fragments);
    binding.pager.setAdapter(adapter);
    // The tab bar receives the pager by direct field assignment so that its clicks can move pages.
    binding.tabLayout.viewPager = binding.pager;
  }

  @Override
  public void initParams() {
    // Fetched before the extras are read because the new-user branch below observes and feeds it.
    viewModel = getViewModel(this, WallpaperDetailViewModel.class);
    Intent intent = getIntent();
    // 从启动支付跳转过来
    boolean fromPay = intent.getBooleanExtra("FINISH_PAY_VIP", false);
    // 从新手引导页跳转过来
    boolean fromNewStep = intent.getBooleanExtra("FROM_NEW_STEP", false);
    // Only a new-step launch does anything. If the pay extra is also set, the new-user flow is
    // marked finished and login opens. Otherwise wallpaperDetails is observed for the list dialog
    // and the recommend-theme query is posted, with the view model handed to its response handler.
    // A launch without FROM_NEW_STEP skips both.
    if (fromNewStep) {
      if (fromPay) {
        MMKVManager.getInstance().putBoolean("HAS_FINISH_NEW", true);
        LoginActivity.startLogin(loginLauncher);
      } else {
        viewModel.wallpaperDetails.observe(this, new ListDialogObserver(this));
        ThemeRecommendResponse response = new ThemeRecommendResponse(viewModel);
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.url = "/wallpaper_service/api/wallpaper/queryRecommendTheme";
        HttpClient.InstanceHolder.instance.post(builder.build(), response);
      }
    }
  }

  @Override
  public void onAgree() {
    // Marks the new-user flow finished, then loads a guide interstitial and shows it as soon as it
    // is cached. Load failures are ignored, so in that case nothing is shown.
    MMKVManager.getInstance().putBoolean("HAS_FINISH_NEW", true);
    interstitialAd = new InterstitialAdHelper(this, new GMInterstitialFullAdLoadCallback() {
      @Override
      public void onInterstitialFullAdLoad() {
      }

      @Override
      public void onInterstitialFullCached() {
        // Reads the field assigned just above, which is why the helper is stored before requestAd
        // runs.
        interstitialAd.interstitialAd.showAd(MainActivity.this);
      }

      @Override
      public void onInterstitialFullLoadFail(@NonNull AdError adError) {
      }
    });
    // The ad unit id comes from a string resource when interstitials are enabled, and otherwise
    // from a fixed literal.
    interstitialAd.requestAd(AppUtils.useInterstitialAd()
        ? AppInfoUtils.getString(R.string.main_ad_full) : "YOUR_GUIDE_INTERSTITIAL_AD_ID");
  }

  @Override
  public void onSelected(int position) {
    WallpaperDetailViewModel model = this.viewModel;
    // The shared loading dialog is shown before the request, so it stays up while the welfare ad
    // loads.
    SingletonDialog.showInstance(this);
    // The helper is stored on the view model, and its callback receives the model, the selected
    // position and this activity. Inside this branch useInterstitialAd() is true, so the ternary
    // picks ad_welfare_interstitial; in the else branch it is false, so it picks
    // ad_welfare_reward.
    if (AppUtils.useInterstitialAd()) {
      model.interstitialAdManager = new InterstitialAdHelper(this, new InterstitialAdLoadCallback(model, position, this));
      model.interstitialAdManager.requestAd(
          AppInfoUtils.getString(!AppUtils.useInterstitialAd() ? R.string.ad_welfare_reward : R.string.ad_welfare_interstitial));
    } else {
      model.rewardAdManager = new RewardAdHelper(this, new RewardAdLoadCallback(model, position, this));
      model.rewardAdManager.requestAd(
          AppInfoUtils.getString(!AppUtils.useInterstitialAd() ? R.string.ad_welfare_reward : R.string.ad_welfare_interstitial), 1);
    }
  }

  @Override
  public void onLoginClick() {
    LoginActivity.startLogin(loginLauncher);
  }

  @Override
  public void onDismissed() {
    // A new MembershipDialog is built on each dismissal rather than reused.
    MembershipDialog membershipDialog = new MembershipDialog(this);
    membershipDialog.show();
  }

  @Override
  public void onCancel() {
    // Every outcome of the exit ad dismisses the loading dialog and calls startAdFlow: load
    // failure, show failure, video error or close. The commodity flow therefore runs whether or
    // not the ad was seen.
    SingletonDialog.showInstance(this);
    if (AppUtils.useInterstitialAd()) {
      exitInterstitialAd = new InterstitialAdHelper(this, new GMInterstitialFullAdLoadCallback() {
        @Override
        public void onInterstitialFullAdLoad() {}

        @Override
        public void onInterstitialFullCached() {
          // The listener is attached inside the cached callback and before showAd, so show, close
          // and error events all reach it.
          exitInterstitialAd.interstitialAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {}

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }

            @Override
            public void onInterstitialFullClick() {}

            @Override
            public void onInterstitialFullClosed() {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {}

            @Override
            public void onSkippedVideo() {}

            @Override
            public void onVideoComplete() {}

            @Override
            public void onVideoError() {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }
          });
          exitInterstitialAd.interstitialAd.showAd(MainActivity.this);
        }

        @Override
        public void onInterstitialFullLoadFail(@NonNull AdError adError) {
          SingletonDialog.dismissInstance();
          startAdFlow(MainActivity.this);
        }
      });
      exitInterstitialAd.requestAd("YOUR_EXIT_INTERSTITIAL_AD_ID");
    } else {
      // In the reward variant, the loading dialog is also dismissed as soon as the ad shows, and
      // dismissed again on close before startAdFlow runs.
      rewardAd = new RewardAdHelper(this, new GMRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoAdLoad() {
        }

        @Override
        public void onRewardVideoCached() {
          rewardAd.rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
              SingletonDialog.dismissInstance();
            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }

            @Override
            public void onRewardClick() {}

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {}

            @Override
            public void onRewardedAdClosed() {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }

            @Override
            public void onVideoComplete() {}

            @Override
            public void onVideoError() {
              SingletonDialog.dismissInstance();
              startAdFlow(MainActivity.this);
            }

            @Override
            public void onSkippedVideo() {}
          });
          rewardAd.rewardAd.showRewardAd(MainActivity.this);
        }

        @Override
        public void onRewardVideoLoadFail(@NonNull AdError adError) {
          SingletonDialog.dismissInstance();
          startAdFlow(MainActivity.this);
        }
      });
      rewardAd.requestAd("YOUR_EXIT_REWARD_AD_ID", 1);
    }
  }

  /**
   * Static and given the activity explicitly, so ad callbacks can call it from anonymous classes.
   * It wires the commodity dialog and login redirect on its first call, then queries the
   * "THREE_RMB" VIP config.
   */
  public static void startAdFlow(MainActivity activity) {
    // firstCall is captured once, before observing. After the observe below, hasObservers() would
    // report true, and the login-redirect observer would never be attached. Without this guard,
    // each call would add another CommodityDialogObserver, and the dialog would open once per
    // call.
    boolean firstCall = !activity.viewModel.commodityDetails.hasObservers();
    if (firstCall) {
      activity.viewModel.commodityDetails.observe(activity, new CommodityDialogObserver(activity));
    }
    WallpaperDetailViewModel model = activity.viewModel;
    // The dimmed dialog is shown over whichever activity is on top, which may not be this activity
    // when another screen is in front.
    DimmedSingletonDialog.showInstance(ActivityHolder.getTopActivity());
    AppUtils.loadCommodityConfig("THREE_RMB", new VipConfigResponse(model));
    if (firstCall) {
      // The START_LOGIN live data is typed Boolean and observed with this activity's lifecycle, so
      // LoginRedirectObserver stops receiving values once the activity is destroyed.
      LiveDataStore.InstanceHolder.INSTANCE.<Boolean>getLiveData("START_LOGIN").observe(activity, new LoginRedirectObserver(activity));
    }
  }

  @Override
  public void onActivityResult(ActivityResult result) {
    // Payment is retried only when the login activity returns result code 8 while the pay dialog
    // is still on screen. The retry reuses the dialog's own commodity and passes the top activity
    // as host. Any other result, a null result, or a null or hidden dialog is ignored.
    if (result != null && result.getResultCode() == 8
        && payDialog != null && payDialog.isShowing()) {
      payDialog.pay(payDialog.commodity, ActivityHolder.getTopActivity());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The VIP status is requested on every resume, including returns from the login or payment
    // screens, and the response handler receives the view model.
    AppUtils.requestVipStatus(new SaveVipStatusResponse(viewModel));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each helper exists only if its flow ran, hence the null checks. For each one, the loaded ad
    // is destroyed, the activity and callback references are cleared, and its config callback is
    // unregistered from the mediation SDK, so the helper no longer holds this activity.
    if (interstitialAd != null) {
      GMInterstitialFullAd fullAd = interstitialAd.interstitialAd;
      if (fullAd != null) {
        fullAd.destroy();
      }
      interstitialAd.activity = null;
      interstitialAd.loadCallback = null;
      GMMediationAdSdk.unregisterConfigCallback(interstitialAd.configCallback);
    }

    if (rewardAd != null) {
      GMRewardAd videoAd = rewardAd.rewardAd;
      if (videoAd != null) {
        videoAd.destroy();
      }
      rewardAd.activity = null;
      rewardAd.loadCallback = null;
      GMMediationAdSdk.unregisterConfigCallback(rewardAd.configCallback);
    }

    if (exitInterstitialAd != null) {
      GMInterstitialFullAd exitAd = exitInterstitialAd.interstitialAd;
      if (exitAd != null) {
        exitAd.destroy();
      }
      exitInterstitialAd.activity = null;
      exitInterstitialAd.loadCallback = null;
      GMMediationAdSdk.unregisterConfigCallback(exitInterstitialAd.configCallback);
    }
  }

  public void selectTab(int position) {
    // Moves the pager without animation and marks the matching tab. Both are needed because
    // nothing shown here updates the tab bar when the pager is changed in code.
    binding.pager.setCurrentItem(position, false);
    binding.tabLayout.setTabSelect(position);
  }
}
