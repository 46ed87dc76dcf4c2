/*
 * Shows the VIP purchase page: a feature list, a video from the bundled raw resource, and a grid
 * of commodities whose selection drives payment through CommodityPayViewModel. initParams reads
 * the entry point and creates the view model. initView wires the lists, the video and the click
 * targets. initData then observes payment and commodity LiveData and requests the commodity
 * config, so the view model must exist before initData runs. Tapping the pay animation pays for
 * the adapter's selected commodity, going through login first when the app requires it;
 * finishPaySuccess then either relaunches the main screen or returns result 100 to the caller.
 */
package com.dalderix.business.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.textview.MediumTextView;
import com.dalderix.base.widget.textview.SemiboldTextView;
import com.dalderix.business.R;
import com.dalderix.business.data.LoginInfo;
import com.dalderix.business.data.vip.CommodityDetail;
import com.dalderix.business.pay.VipPageFrom;

import common.util.AppInfoUtils;
import app.common.utils.core.AppConfig;
import app.toast.ToastHelper;
import common.util.ActivityHolder;
import common.util.AppUtils;
import app.wallpaper.ui2.FeatureListAdapter;
import ui.layout.ProfileBinding;
import app.pay.commodity.CommodityPayViewModel;
import app.pay.commodity.CommodityConfigCallback;
import app.purchase.CommodityAdapter;
import app.purchase.CommoditySelectionListener;
import app.service.registry.AppInitializer;
import app.service.registry.MainLauncher;
import app.ui.listener.VipItemDecoration;
import app.ui.listener.VipBottomSpacingDecoration;
import app.ui.listener.VipCommodityObserver;
import app.ui.listener.VipPayResultObserver;
import app.ui.listener.VipMediaPreparedListener;
import app.ui.listener.VipWechatPayObserver;
import app.livedata.LiveDataStore;
import app.util.UserStore;

import java.util.Locale;

/**
 * Acts as its own click listener, login result callback and commodity selection listener, so all
 * three paths land in the methods below and share the yearlySelected and newStepFlow flags.
 */
public class VipActivity extends BaseBindingActivity<ProfileBinding> implements View.OnClickListener, ActivityResultCallback<ActivityResult>, CommoditySelectionListener {

    /**
     * Entry point read from the TARGET_FROM extra; its ordinal selects the tracking codes in
     * initParams and finishPaySuccess.
     */
    public VipPageFrom targetFrom;

    public CommodityAdapter commodityAdapter;
    public CommodityPayViewModel vipViewModel;

    /**
     * True when opened with VipPageFrom.NEW. It makes back do nothing, can hide the close button
     * for media-channel users, and makes both close and success relaunch the main screen instead
     * of only finishing.
     */
    public boolean newStepFlow = false;
    /**
     * Which of the two plan layouts is chosen; passed to pay() together with the selected
     * commodity and shown by refreshPlanImages.
     */
    public boolean yearlySelected = false;

    /**
     * Opens the VIP page through the caller's launcher so the caller receives this activity's
     * result. When login is required and nobody is logged in, LoginActivity is started instead
     * with WANT_GO_VIP and the same TARGET_FROM, and its result also returns to that launcher.
     */
    public static void launch(ActivityResultLauncher<Intent> activityLauncher, VipPageFrom targetFrom) {
        LoginInfo userInfo = UserStore.getLoginInfo();
        if (AppConfig.isLoginRequired()&&userInfo == null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("WANT_GO_VIP",true);
            bundle.putSerializable("TARGET_FROM",targetFrom);
            Intent intent =new Intent();
            intent.putExtras(bundle);
            intent.setClass(ActivityHolder.getTopActivity(), LoginActivity.class);
            activityLauncher.launch(intent);
        }else {
            Intent intent = new Intent(ActivityHolder.getTopActivity(), VipActivity.class);
            intent.putExtra("TARGET_FROM", targetFrom);
            activityLauncher.launch(intent);
        }
    }

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; results come back to onActivityResult below.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onActivityResult(ActivityResult result) {
        // Result code 8: login succeeded, continue paying for the selected commodity
        if (result != null && result.getResultCode() == 8) {
            // Pays only if initView has built the adapter and a commodity is selected; otherwise
            // the login result has no effect here.
            if (commodityAdapter != null && commodityAdapter.getSelectedCommodity() != null) {
                vipViewModel.pay(commodityAdapter.getSelectedCommodity(), yearlySelected, this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The lottie_pay animation is the pay button. With login required and no user it starts
        // login via loginLauncher, and payment then continues in onActivityResult.
        if (view == ((ProfileBinding) binding).loadingAnimation) {
            LoginInfo userInfo = UserStore.getLoginInfo();
            if (AppConfig.isLoginRequired()&&userInfo == null) {
                LoginActivity.startLogin(loginLauncher);
            } else {
                if (commodityAdapter != null && commodityAdapter.getSelectedCommodity() != null) {
                    vipViewModel.pay(commodityAdapter.getSelectedCommodity(), yearlySelected, this);
                }
            }
            // The click is tracked whether or not payment started.
            AppUtils.trackClick(3, "b");
        } else if (view == ((ProfileBinding) binding).closeImage) {
            // In the new-step flow back is ignored, so closing opens the main screen itself with
            // FROM_NEW_STEP. The launcher is looked up in AppInitializer.services by canonical
            // class name and skipped if none is registered.
            if (newStepFlow) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("FROM_NEW_STEP", true);
                MainLauncher mainLauncher = (MainLauncher) AppInitializer.services.get(MainLauncher.class.getCanonicalName());
                if (mainLauncher != null) {
                    mainLauncher.launchMainActivity(bundle);
                }
                AppUtils.trackClick(3, "a");
            }
            finish();
        } else if (view == ((ProfileBinding) binding).leftLayout) {
            // The left layout is ll_year_plan and the right is ll_month_plan; a tap only updates
            // the flag and the images, and no payment starts.
            yearlySelected = true;
            refreshPlanImages();
        } else if (view == ((ProfileBinding) binding).rightLayout) {
            yearlySelected = false;
            refreshPlanImages();
        }
    }

    @Override
    public ProfileBinding inflateBinding(@NonNull LayoutInflater inflater) {
        // Hand-written view binding: views are looked up one by one, and missingId is advanced
        // before each lookup so the thrown exception names the first id absent from activity_vip.
        View view = inflater.inflate(R.layout.activity_vip, null, false);
        int missingId = R.id.iv_year_plan;
        ImageView backImage = view.findViewById(R.id.iv_year_plan);
        if (backImage != null) {
            missingId = R.id.iv_close;
            ImageView closeImage = view.findViewById(R.id.iv_close);
            if (closeImage != null) {
                missingId = R.id.ll_year_plan;
                LinearLayout leftLayout = view.findViewById(R.id.ll_year_plan);
                if (leftLayout != null) {
                    missingId = R.id.ll_month_plan;
                    LinearLayout rightLayout = view.findViewById(R.id.ll_month_plan);
                    if (rightLayout != null) {
                        missingId = R.id.iv_vip_icon1;
                        ImageView firstIconImage = view.findViewById(R.id.iv_vip_icon1);
                        if (firstIconImage != null) {
                            missingId = R.id.iv_vip_icon2;
                            ImageView secondIconImage = view.findViewById(R.id.iv_vip_icon2);
                            if (secondIconImage != null) {
                                missingId = R.id.tv_vip_desc;
                                TextView descriptionText = view.findViewById(R.id.tv_vip_desc);
                                if (descriptionText != null) {
                                    missingId = R.id.rv_commodity;
                                    RecyclerView listView = view.findViewById(R.id.rv_commodity);
                                    if (listView != null) {
                                        missingId = R.id.fl_vip_content;
                                        FrameLayout contentFrame = view.findViewById(R.id.fl_vip_content);
                                        if (contentFrame != null) {
                                            missingId = R.id.tv_forever_tag;
                                            SemiboldTextView titleText = view.findViewById(R.id.tv_forever_tag);
                                            if (titleText != null) {
                                                missingId = R.id.cl_vip_header;
                                                ConstraintLayout headerLayout = view.findViewById(R.id.cl_vip_header);
                                                if (headerLayout != null) {
                                                    missingId = R.id.tv_save_price;
                                                    MediumTextView nameText = view.findViewById(R.id.tv_save_price);
                                                    if (nameText != null) {
                                                        missingId = R.id.lottie_pay;
                                                        LottieAnimationView loadingAnimation = view.findViewById(R.id.lottie_pay);
                                                        if (loadingAnimation != null) {
                                                            missingId = R.id.tv_pay_desc;
                                                            MediumTextView emptyText = view.findViewById(R.id.tv_pay_desc);
                                                            if (emptyText != null) {
                                                                missingId = R.id.status_space;
                                                                Space spacer = view.findViewById(R.id.status_space);
                                                                if (spacer != null) {
                                                                    missingId = R.id.rv_vip_feature;
                                                                    RecyclerView gridView = view.findViewById(R.id.rv_vip_feature);
                                                                    if (gridView != null) {
                                                                        missingId = R.id.tv_commodity_title;
                                                                        ImageView coverImage = view.findViewById(R.id.tv_commodity_title);
                                                                        if (coverImage != null) {
                                                                            missingId = R.id.vip_video;
                                                                            VideoView videoView = view.findViewById(R.id.vip_video);
                                                                            if (videoView != null) {
                                                                                missingId = R.id.iv_month_plan;
                                                                                ImageView avatarImage = view.findViewById(R.id.iv_month_plan);
                                                                                if (avatarImage != null) {
                                                                                    // Reached only when every lookup succeeded; the root
                                                                                    // is cast to RelativeLayout, so the layout's root
                                                                                    // must be one.
                                                                                    return new ProfileBinding((RelativeLayout) view, backImage,
                                                                                            closeImage, leftLayout, rightLayout, firstIconImage,
                                                                                            secondIconImage, descriptionText, listView, contentFrame,
                                                                                            titleText, headerLayout, nameText, loadingAnimation,
                                                                                            emptyText, spacer, gridView, coverImage, videoView,
                                                                                            avatarImage);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here; getResourceName turns the recorded id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Needs vipViewModel from initParams. Pay progress and the commodity list are handled by
        // the observer classes, which receive this activity so they can call back into it.
        vipViewModel.payInProgress.observe(this, new VipPayResultObserver(this));
        vipViewModel.commodities.observe(this, new VipCommodityObserver(this));
        // Media-channel users request the IN_PURCHASING commodity strategy and everyone else
        // requests OLD; CommodityConfigCallback passes the answer into the view model.
        String strategy = UserStore.isMediaChannelUser() ? "IN_PURCHASING" : "OLD";
        AppUtils.loadCommodityConfig(strategy, new CommodityConfigCallback(vipViewModel));
        VipWechatPayObserver payObserver = new VipWechatPayObserver(this);
        // WeChat pay results arrive through the shared LiveDataStore entry PAY_WECHAT_SUCCESS
        // rather than through the view model. They are observed with this activity as lifecycle
        // owner.
        LiveDataStore.InstanceHolder.INSTANCE.<app.purchase.WxResult>getLiveData("PAY_WECHAT_SUCCESS").observe(this,payObserver);
    }

    @Override
    public void initView() {
        ((ProfileBinding) binding).gridView.setLayoutManager(new LinearLayoutManager(this));
        // The feature list (rv_vip_feature) uses a vertical LinearLayoutManager, and its
        // bottom-spacing decoration is also given the adapter.
        FeatureListAdapter vipListAdapter = new FeatureListAdapter();

        ((ProfileBinding) binding).gridView.addItemDecoration(new VipBottomSpacingDecoration(this,vipListAdapter));
        ((ProfileBinding) binding).gridView.setAdapter(vipListAdapter);

        String videoUrl = "android.resource://" + getPackageName()+"/"+R.raw.vip;
        ((ProfileBinding) binding).videoView.setVideoURI(Uri.parse(videoUrl));
        ((ProfileBinding) binding).videoView.setOnPreparedListener(new VipMediaPreparedListener(this));

        ((ProfileBinding) binding).listView.setHasFixedSize(true);

        // Media-channel users get three commodity columns and others get two. The same check below
        // shows the header whose savings text bindCommodity fills.
        if (UserStore.isMediaChannelUser()) {
            ((ProfileBinding) binding).listView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        } else {
            ((ProfileBinding) binding).listView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        }

        // The adapter reports selections through bindCommodity because this activity is its
        // listener; onClick and onActivityResult read getSelectedCommodity from it.
        commodityAdapter = new CommodityAdapter();
        commodityAdapter.listener = this;
        ((ProfileBinding) binding).listView.addItemDecoration(new VipItemDecoration(this));
        ((ProfileBinding) binding).listView.setAdapter(commodityAdapter);

        if (UserStore.isMediaChannelUser()) {
            ((ProfileBinding) binding).headerLayout.setVisibility(View.VISIBLE);
        }

        ((ProfileBinding) binding).loadingAnimation.setOnClickListener(this);
        ((ProfileBinding) binding).closeImage.setOnClickListener(this);
        ((ProfileBinding) binding).leftLayout.setOnClickListener(this);
        ((ProfileBinding) binding).rightLayout.setOnClickListener(this);
    }

    @Override
    public void initParams() {

        // newStepFlow depends only on this extra being VipPageFrom.NEW.
        targetFrom = (VipPageFrom) getIntent().getSerializableExtra("TARGET_FROM");
        newStepFlow = targetFrom == VipPageFrom.NEW;

        // Created here so that initData can subscribe to its LiveData.
        vipViewModel = getViewModel(this, CommodityPayViewModel.class);

        // Media-channel users in the new-step flow get no close button, and onBackPressed ignores
        // back for them too.
        if (newStepFlow) {
            if (UserStore.isMediaChannelUser()) {
                ((ProfileBinding) binding).closeImage.setVisibility(View.GONE);
            }
            AppUtils.trackPageShow(4);
        }

        // Report the VIP page by the entry it was opened from
        switch (targetFrom.ordinal()){
            // Ordinals 0 to 4 map to page codes 1 to 5; any other ordinal reports nothing.
            case 0:
                AppUtils.trackVipPage(1);
                break;
            case 1:
                AppUtils.trackVipPage(2);
                break;
            case 2:
                AppUtils.trackVipPage(3);
                break;
            case 3:
                AppUtils.trackVipPage(4);
                break;
            case 4:
                AppUtils.trackVipPage(5);
                break;
        }
    }

    /**
     * Completes a successful payment. The new-step flow relaunches the main screen with
     * FINISH_PAY_VIP and FROM_NEW_STEP. Otherwise result 100 is set for the caller, and
     * WallpaperDetailActivity answers that code by requesting the VIP status again.
     */
    public final void finishPaySuccess() {
        if (newStepFlow) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("FINISH_PAY_VIP", true);
            bundle.putBoolean("FROM_NEW_STEP", true);
            MainLauncher mainLauncher = (MainLauncher) AppInitializer.services.get(MainLauncher.class.getCanonicalName());
            if (mainLauncher != null) {
                mainLauncher.launchMainActivity(bundle);
            }
        } else {
            // The result is set before finish() below so that it reaches the caller's launcher.
            setResult(100);
        }

        // Success codes differ from the page codes: ordinal 0 reports 1 and ordinals 1 to 4 report
        // 3 to 6; any other ordinal reports nothing.
        switch (targetFrom.ordinal()){
            case 0:
                AppUtils.trackPaySuccess(1);
                break;
            case 1:
                AppUtils.trackPaySuccess(3);
                break;
            case 2:
                AppUtils.trackPaySuccess(4);
                break;
            case 3:
                AppUtils.trackPaySuccess(5);
                break;
            case 4:
                AppUtils.trackPaySuccess(6);
                break;
        }

        this.finish();
        ToastHelper.showToast("开通会员成功");
    }

    @Override
    public void onBackPressed() {
        // Back does nothing in the new-step flow, so the close button or a completed payment is
        // needed to leave.
        if (newStepFlow) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // suspend releases the video's media resources once the activity is being destroyed.
        super.onDestroy();
        ((ProfileBinding) binding).videoView.suspend();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a video that can be paused and is playing; onResume uses the matching check
        // to resume one that is not playing.
        if (((ProfileBinding) binding).videoView.canPause() && ((ProfileBinding) binding).videoView.isPlaying()) {
            ((ProfileBinding) binding).videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((ProfileBinding) binding).videoView.canPause() && !((ProfileBinding) binding).videoView.isPlaying()) {
            ((ProfileBinding) binding).videoView.resume();
        }
    }

    @Override
    public View getTopMarginTarget() {
        // The status_space spacer is returned as the view for the top margin.
        return ((ProfileBinding) binding).spacer;
    }

    /**
     * The two plan images swap drawables. With yearlySelected true, iv_year_plan shows year_select
     * and iv_month_plan shows month_select; false reverses both.
     */
    public final void refreshPlanImages() {
        ((ProfileBinding) binding).backImage.setImageResource(yearlySelected ? R.drawable.year_select : R.drawable.month_select);
        ((ProfileBinding) binding).avatarImage.setImageResource(yearlySelected ? R.drawable.month_select : R.drawable.year_select);
    }

    @Override
    public void bindCommodity(@NonNull CommodityDetail commodityDetail) {
        // A trial commodity, found by this substring of its name, forces the left plan and hides
        // the right plan layout. It also writes the price into the pay text, so a presentPrice of
        // 1 gives "1元试用3天超级会员".
        if (commodityDetail.commodityName.contains("三天试用会员")) {
            yearlySelected = true;
            refreshPlanImages();
            ((ProfileBinding) binding).emptyText.setText(String.format(Locale.CHINA,
                    "%s" + "元试用3天超级会员",
                    commodityDetail.presentPrice));
            ((ProfileBinding) binding).rightLayout.setVisibility(View.GONE);
        } else {
            ((ProfileBinding) binding).rightLayout.setVisibility(View.VISIBLE);
            // Only media-channel users get the savings label and the type-dependent text. The
            // label truncates showPrice minus presentPrice to an int, so 198.0 - 68.5 = 129.5
            // gives "-￥129".
            if (UserStore.isMediaChannelUser()) {
                ((ProfileBinding) binding).nameText.setText(String.format(Locale.CHINA, "-￥%d", (int) (commodityDetail.showPrice - commodityDetail.presentPrice)));
                // FOREVER commodities show the max description and the forever tag; every other
                // type shows the periodic text and hides the tag.
                if (TextUtils.equals(commodityDetail.commodityType, "FOREVER")) {
                    ((ProfileBinding) binding).emptyText.setText(AppInfoUtils.getString(R.string.type_stepsn_max));
                    ((ProfileBinding) binding).titleText.setVisibility(View.VISIBLE);
                } else {
                    ((ProfileBinding) binding).emptyText.setText(AppInfoUtils.getString(R.string.type_stepsn_periodic));
                    ((ProfileBinding) binding).titleText.setVisibility(View.GONE);
                }
            }
        }
    }
}
