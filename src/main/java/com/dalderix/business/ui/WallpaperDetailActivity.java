/*
 * Shows a vertical pager of wallpapers handed over in the intent and carries out download and
 * set-as-wallpaper actions for the current page. An action is first stored in pendingAction and
 * announced in an AdDialog; invoke() later runs it and clears it. Static images go to
 * WallpaperSetDialog. Videos are written to MMKV and the system live-wallpaper chooser is opened,
 * and onActivityResult confirms the change only when this app's MagicWallpaper service is in use.
 * VIP and login results refresh the view model or the current page, and resume, stop and destroy
 * are forwarded to the pager's PageLifecycle observers.
 */
package com.dalderix.business.ui;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.business.R;
import com.dalderix.business.data.WallpaperInfo;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.WallpaperTypeDetail;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.pay.VipPageFrom;
import com.dalderix.business.service.wallpaper.MagicWallpaper;

import app.base.util.core.ActivityNavigator;
import app.toast.ToastHelper;
import common.util.AppUtils;
import common.util.AppInfoUtils;
import ui.layout.ImagePagerBinding;
import app.wallpaper.dialog.WallpaperSetDialog;
import app.wallpaper.dialog.PermissionDialog;
import app.wallpaper.dialog.AdDialog;
import app.callback.WallpaperPagerHost;
import app.callback.Callback;
import app.callback.FinishCallback;
import app.wallpaper2.PageLifecycle;
import app.wallpaper2.WallpaperViewModel;
import app.wallpaper2.VipStatusResponse;
import app.wallpaper.ui2.WallpaperPagerAdapter;
import app.ui.listener.WallpaperPageChangeCallback;
import app.ui.listener.WallpaperPageRunnable;
import app.ui.listener.WallpaperInfoObserver;
import app.ui.listener.WallpaperCloseListener;
import app.ui.listener.WallpaperStateObserver;
import app.ui.listener.WallpaperCollectObserver;
import app.ui.listener.WallpaperLikeObserver;
import app.ui.listener.WallpaperPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the pager host, the invoke and onFinish callbacks and the VIP result callback, so
 * dialogs and pages drive the flows through this activity.
 */
public class WallpaperDetailActivity extends BaseBindingActivity<ImagePagerBinding> implements WallpaperPagerHost, Callback, FinishCallback, ActivityResultCallback<ActivityResult> {

    /**
     * Filled from the WALLPAPERS extra. Its first entry decides the dialog text, the VIP entry
     * point and the category id returned by finish().
     */
    public final List<WallpaperInfoDetail> wallpapers = new ArrayList<>();
    /**
     * When set, finish() returns result 1 with the first wallpaper's category id.
     */
    public boolean returnCategoryResult = false;

    public WallpaperViewModel wallpaperViewModel;

    public WallpaperTypeDetail tabInfo;
    public WallpaperPagerAdapter pagerAdapter;

    /**
     * Both launchers are created in field initializers so they are registered before the activity
     * starts; permission grants are handled by WallpaperPermissionCallback.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new WallpaperPermissionCallback(this));

    public final ActivityResultLauncher<Intent> vipLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this);

    public WallpaperInfo wallpaperInfo;

    /**
     * Default pager position when no POSITION extra is given.
     */
    public static final int INITIAL_POSITION = 0;


    @Override
    public void initParams() {

        // Created before initData subscribes to its LiveData.
        wallpaperViewModel = getViewModel(this, WallpaperViewModel.class);

        Intent intent = getIntent();
        tabInfo = intent.getParcelableExtra("WALLPAPER_TAB_INFO");
        wallpaperInfo = intent.getParcelableExtra("WALLPAPER_FULL_INFO");

        ArrayList<WallpaperInfoDetail> array = intent.getParcelableArrayListExtra("WALLPAPERS");
        wallpapers.addAll(array);
    }

    @Override
    public void initData() {
        wallpaperViewModel.likedState.observe(this, new WallpaperLikeObserver(this));
        wallpaperViewModel.favoriteState.observe(this, new WallpaperCollectObserver(this));
        wallpaperViewModel.wallpaperInfo.observe(this, new WallpaperInfoObserver(this));
        wallpaperViewModel.vipState.observe(this, new WallpaperStateObserver(this));

    }

    @Override
    public void initView() {
        // With an empty list no adapter is set and pagerAdapter stays null; the lifecycle and
        // result methods check for that, and only the close button is wired.
        if (!wallpapers.isEmpty()) {
            ((ImagePagerBinding) binding).viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            pagerAdapter = new WallpaperPagerAdapter(this.wallpapers, this);
            ((ImagePagerBinding) binding).viewPager.setAdapter(pagerAdapter);

            // The pager jumps to the start position without smooth scrolling. The runnable is
            // posted with the same position so it runs after the pager has been laid out.
            int selection = getIntent().getIntExtra("POSITION", INITIAL_POSITION);
            ((ImagePagerBinding) binding).viewPager.setCurrentItem(selection, false);

            ((ImagePagerBinding) binding).viewPager.registerOnPageChangeCallback(new WallpaperPageChangeCallback(this));
            ((ImagePagerBinding) binding).viewPager.post(new WallpaperPageRunnable(this, selection));
        }
        ((ImagePagerBinding) binding).imageView.setOnClickListener(new WallpaperCloseListener(this));
        // Pushes the close button below the status bar: a 72px status bar plus a dpToPx(12f) of 36
        // gives a top margin of 108px, beside a 16dp left margin.
        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) ((ImagePagerBinding) binding).imageView.getLayoutParams();
        int margin = AppInfoUtils.dpToPx(16f);
        int top = AppInfoUtils.getStatusBarHeight() + AppInfoUtils.dpToPx(12f);
        closeParams.setMargins(margin, top, 0, 0);
        ((ImagePagerBinding) binding).imageView.setLayoutParams(closeParams);
    }

    /**
     * Both storage permissions must be granted. If either is missing, the permission dialog asks
     * through permissionLauncher instead of downloading. The download uses the adapter's list and
     * the current page index.
     */
    public final void downloadWallpaper() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            wallpaperViewModel.download(this, pagerAdapter.details, ((ImagePagerBinding) binding).viewPager.getCurrentItem());
        } else {
            new PermissionDialog(this, permissionLauncher).show();
        }
    }

    public final void applyWallpaper() {
        int currentItem = ((ImagePagerBinding) binding).viewPager.getCurrentItem();
        // The pager's own list, which also holds the pages loaded later.
        List<WallpaperInfoDetail> wallpapers = pagerAdapter.details;

        if (wallpapers.get(currentItem).isDynamic()) {
            // The URL is saved under both keys before the chooser opens. Once the chooser returns,
            // onActivityResult promotes PRESET_WALLPAPER_URL to SET_WALLPAPER_URL and removes the
            // preset.
            MMKVManager.getInstance().putString("PRESET_WALLPAPER_URL", wallpapers.get(currentItem).sourceUrl);
            MMKVManager.getInstance().putString("SET_WALLPAPER_URL", wallpapers.get(currentItem).sourceUrl);
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(AppUtils.appContext, MagicWallpaper.class));
            // Request code 1 ties this launch to the check in onActivityResult.
            ActivityNavigator.startActivityForResult(this, intent, 1);
        } else {
            new WallpaperSetDialog(this, wallpapers.get(currentItem).sourceUrl).show();
        }
    }

    public boolean hasPendingUpdate;

    /**
     * Handles the old-style result of the live-wallpaper chooser; vipLauncher's results come
     * through the ActivityResult overload instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's result code is ignored; success is judged from the wallpaper now in use.
        if (requestCode == 1) {
            String url = MMKVManager.getInstance().getString("PRESET_WALLPAPER_URL");
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (manager != null) {
                android.app.WallpaperInfo info = manager.getWallpaperInfo();
                // Only confirm when the live wallpaper now in use is this app's own service
                if (info != null && MagicWallpaper.class.getName().equalsIgnoreCase(info.getServiceName())
                        && getPackageName().equalsIgnoreCase(info.getPackageName()) && !AppUtils.isBlank(url)) {
                    MMKVManager.getInstance().putString("SET_WALLPAPER_URL", url);
                    MMKVManager.getInstance().remove("PRESET_WALLPAPER_URL");
                    Intent intent = new Intent();
                    intent.setAction("CHANGE_VIDEO_WALLPAPER_ACTION");
                    // The CHANGE_VIDEO_WALLPAPER_ACTION broadcast is sent only after
                    // SET_WALLPAPER_URL holds the new URL.
                    sendBroadcast(intent);
                    ToastHelper.showToast("设置成功");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pages get onStop only when the activity is destroyed; the activity's own onStop maps to
        // their onPause and its onResume to their onResume.
        if (pagerAdapter != null) {
            for (PageLifecycle observer : pagerAdapter.lifecycleObservers) {
                observer.onStop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            for (PageLifecycle observer : pagerAdapter.lifecycleObservers) {
                observer.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pagerAdapter != null) {
            for (PageLifecycle observer : pagerAdapter.lifecycleObservers) {
                observer.onPause();
            }
        }
    }

    @Override
    public ImagePagerBinding inflateBinding(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_wallpaper_detail, null, false);
        int missingId = R.id.iv_close;
        ImageView imageView = view.findViewById(R.id.iv_close);
        if (imageView != null) {
            missingId = R.id.detail_pager;
            ViewPager2 viewPager = view.findViewById(R.id.detail_pager);
            if (viewPager != null) {
                return new ImagePagerBinding((ConstraintLayout) view, imageView, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        if (activityResult != null) {
            // Result 100 comes from VipActivity.finishPaySuccess outside the new-step flow and
            // triggers a new VIP status request for the view model. Result 8 rebinds the current
            // page with the LOGIN_SUCCESS payload.
            if (activityResult.getResultCode() == 100) {
                AppUtils.requestVipStatus(new VipStatusResponse(wallpaperViewModel));
            } else if (activityResult.getResultCode() == 8) {
                if (pagerAdapter != null) {
                    pagerAdapter.notifyItemChanged(((ImagePagerBinding) binding).viewPager.getCurrentItem(), "LOGIN_SUCCESS");
                }
            }
        }
    }

    @Override
    public void onFinish() {
        // Opens the VIP page directly, without the login check in VipActivity.launch. The entry
        // point is DYNAMIC or STATIC according to the first wallpaper, not the current page.
        if (wallpapers.isEmpty()) {
            return;
        }
        WallpaperInfoDetail detail = wallpapers.get(0);
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("TARGET_FROM", detail.isDynamic() ? VipPageFrom.DYNAMIC : VipPageFrom.STATIC);
        vipLauncher.launch(intent);
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so that the caller receives it.
        if (returnCategoryResult) {
            Intent intent = new Intent();
            intent.putExtra("CLASSIFICATION_CATEGORY_ID", wallpapers.get(0).categoryId);
            setResult(1, intent);
        }
        super.finish();
    }

    public String pendingAction;

    @Override
    public void invoke() {
        runPendingAction();
    }

    public AdDialog adDialog;

    /**
     * Dismisses the ad dialog if it is still showing, then runs the stored action and resets it to
     * an empty string, so a second invoke() does nothing until showActionDialog stores a new one.
     */
    public final void runPendingAction() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        if ("DOWNLOAD_WALLPAPER".equals(pendingAction)) {
            downloadWallpaper();
        } else if ("SET_WALLPAPER".equals(pendingAction)) {
            applyWallpaper();
        }
        pendingAction = "";
    }

    /**
     * Stores the action first. The tip depends on whether the first wallpaper is a video and on
     * the light theme. With an empty list no dialog appears, and the action stays stored until
     * runPendingAction clears it.
     */
    public final void showActionDialog(String action) {
        this.pendingAction = action;
        if (wallpapers.size() > 0) {
            String tip = wallpapers.get(0).isDynamic() ? (AppUtils.isLightTheme() ? AppInfoUtils.getString(R.string.string_video_set_to) : AppInfoUtils.getString(R.string.string_video_set)) :
                    (AppUtils.isLightTheme() ? AppInfoUtils.getString(R.string.string_picture_set_to) : AppInfoUtils.getString(R.string.string_picture_set));
            adDialog = new AdDialog(this, tip);
            adDialog.show();
        }
    }
}
