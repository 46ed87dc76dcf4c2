/*
 * Base activity for theme screens that applies a wallpaper, lock-screen wallpaper, app icon or
 * widget setting, each gated behind a VIP check. The dialog callbacks store an operation in
 * currentOperation and then either show the VIP ad dialog or call startSettingOperation. When that
 * dialog ends, invoke() resumes the stored operation. Wallpaper work runs as tasks on a shared
 * executor, and onComplete marks the finished row in the settings dialog. Subclasses supply the
 * theme key, the wallpaper info and the two buttons.
 */
package com.dalderix.business.ui.theme;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.business.data.WallpaperInfoDetail;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.data.theme.SetThemeOperation;
import com.dalderix.business.data.vip.UserVipStatus;
import com.dalderix.business.pay.VipPageFrom;
import com.dalderix.business.ui.VipActivity;
import com.dalderix.business.R;

import common.util.AppInfoUtils;
import common.util.AppUtils;
import app.thread.ThreadPools;
import app.wallpaper.dialog.SettingsDialog;
import app.wallpaper.dialog.DimmedSingletonDialog;
import app.wallpaper.dialog.ThemeDialog;
import app.wallpaper.dialog.AdDialog;
import app.callback.ActionCallback;
import app.callback.CompletionCallback;
import app.callback.FinishCallback;
import app.callback.Callback;
import app.vip.ui.VipViewModel;
import app.util.UserStore;
import app.ui.theme.settings.ThemeAllClickListener;
import app.ui.theme.settings.WallpaperApplyTask;
import app.ui.theme.settings.WallpaperOperationNextTask;
import app.ui.theme.settings.ThemeDialogClickListener;
import app.ui.theme.settings.ThemeDialogObserver;
import app.ui.theme.settings.WallpaperApplyAndNextTask;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractThemeSettingActivity<VB extends ViewBinding>    extends BaseBindingActivity<VB> implements ActionCallback, Callback, FinishCallback, ActivityResultCallback<ActivityResult>, CompletionCallback {





    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity is started, and results come back to onActivityResult.
     */
    public final ActivityResultLauncher<Intent> vipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);


    public VipViewModel viewModel;



    /**
     * 处理 VIP 引导的回调
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // Only result code 100 reloads the VIP status; a null result or any other code is ignored.
        if (result != null && result.getResultCode() == 100) {
            AppUtils.post(viewModel::loadVipStatus);
        }
    }


    /**
     * 依次设置壁纸、锁屏壁纸和应用图标。
     */
    public final void applyAllThemes() {
        List<SetThemeOperation> operations = new ArrayList<>();
        operations.add(SetThemeOperation.SET_WALLPAPER);
        operations.add(SetThemeOperation.SET_LOCK);
        operations.add(SetThemeOperation.APP_ICON);
        // The dim overlay is shown first, then after one second WallpaperOperationNextTask is
        // handed the three operations in this list order.
        DimmedSingletonDialog.showDimmedInstance(this, 0.7f);
        ThreadUtils.getMainHandler().postDelayed(new WallpaperOperationNextTask(this, operations), 1000L);
    }


    public abstract String getThemeKey() ;


    public SettingsDialog settingDialog;

    public AdDialog vipDialog;

    public SetThemeOperation currentOperation;




    /**
     * Type 1 stores the key as the current wallpaper and type 2 as the current lock wallpaper; any
     * other type is ignored.
     */
    public final void saveCurrentSetting(String selectedThemeKey, int type) {
        switch (type) {
            case 1:
                MMKVManager.getInstance().putString("CURRENT_SETTING_WALLPAPER", selectedThemeKey);
                break;
            case 2:
                MMKVManager.getInstance().putString("CURRENT_SETTING_LOCK_WALLPAPER", selectedThemeKey);
                break;
            default:
                break;
        }
    }


    /**
     * 执行当前操作。
     */
    public final void startSettingOperation() {
        // Dispatch is by ordinal, so the enum's declaration order matters: 0 sets the system
        // wallpaper, 1 the lock wallpaper, 2 opens ThemeDialog and 4 applies all. Ordinal 3 and
        // anything else do nothing, and currentOperation must be set before this call.
        switch (currentOperation.ordinal()) {
            case 0:
                DimmedSingletonDialog.showDimmedInstance(this,0.7f);
                setWallpaperAsync(WallpaperManager.FLAG_SYSTEM);
                break;
            case 1:
                DimmedSingletonDialog.showDimmedInstance(this,0.7f);
                setWallpaperAsync(WallpaperManager.FLAG_LOCK);
                break;
            case 2:
                ThemeDialog appDialog = new ThemeDialog(this, getWallpaperInfo());
                appDialog.show();
                break;
            // 序号为 4 的操作一次设置全部
            case 4:
                applyAllThemes();
                break;
                default:
        }
    }




    /**
     * Returns false only when a stored status reports membership; a null status counts as
     * non-member, so the dialog is shown and true tells the caller to stop until invoke() resumes.
     */
    public final boolean showVipPromptIfNeeded() {

        UserVipStatus status = UserStore.getVipStatus();
        if (status != null && status.getIsMember()) {
            return false;
        }
       // The prompt text depends on the experiment flag.
       vipDialog = new AdDialog(this, AppInfoUtils.getString(AppUtils.isExperimentOne() ? R.string.ad_theme_vip_exp : R.string.ad_theme_vip) );
       vipDialog.show();
        return true;
    }


    //跳转会员页事件回调
    @Override
    public void onFinish() {
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("TARGET_FROM", VipPageFrom.THEME);
        vipLauncher.launch(intent);
    }

    // 设置锁屏壁纸
    @Override
    public void onConfirm() {
        // The operation is stored before the VIP check so that invoke() can run it later if the
        // prompt is shown.
        currentOperation = SetThemeOperation.SET_LOCK;
        if (showVipPromptIfNeeded()) return;
        startSettingOperation();
    }

    // 设置应用图标
    @Override
    public void onClose() {
        currentOperation = SetThemeOperation.APP_ICON;
        if (showVipPromptIfNeeded()) return;
        startSettingOperation();
    }

    // 壁纸设置回调
    @Override
    public void onCancel() {
        currentOperation = SetThemeOperation.SET_WALLPAPER;
        if (showVipPromptIfNeeded()) return;
        startSettingOperation();
    }

    // 关闭会员提示弹框后继续当前操作
    @Override
    public void invoke() {
        if (vipDialog !=null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        // This runs even when the dialog was already closed, using whatever currentOperation was
        // last stored.
        startSettingOperation();
    }




    public final void applyThemeOperations(List<SetThemeOperation> operations, int wallpaperFlag) {
        // With an empty theme key nothing is queued and no completion callback follows.
        if (AppUtils.isEmpty(getThemeKey())) return;

        ThreadPools.SingletonHolder.instance.executor.execute(new WallpaperApplyAndNextTask(this,wallpaperFlag,operations));
    }

    public final void setWallpaperAsync(int flag) {
        if (AppUtils.isEmpty(getThemeKey())) return;
        ThreadPools.SingletonHolder.instance.executor.execute(new WallpaperApplyTask(this, flag));
    }


    public abstract WallpaperInfoDetail getWallpaperInfo();


    public final void markSettingFinished() {

        if (settingDialog!= null && settingDialog.isShowing()) {
            // Adapter row positions match operation ordinals 0 to 3, so ordinal 1 refreshes row 1
            // with the FINISH_SETTING payload; other ordinals refresh nothing.
            SetThemeOperation op = currentOperation;
            if (settingDialog.adapter != null) {
                // 列表项位置与操作序号一致
                switch (op.ordinal()) {
                    case 0:
                        settingDialog.adapter.notifyItemChanged(0, "FINISH_SETTING");
                        break;
                    case 1:
                        settingDialog.adapter.notifyItemChanged(1, "FINISH_SETTING");
                        break;
                    case 2:
                        settingDialog.adapter.notifyItemChanged(2, "FINISH_SETTING");
                        break;
                    case 3:
                        settingDialog.adapter.notifyItemChanged(3, "FINISH_SETTING");
                        break;
                    default:
                        break;
                }
            }
        }

    }


    @Override
    public void onComplete() {
       // The toast is shown even when the settings dialog is closed and no row is updated.
       markSettingFinished();
        Toast.makeText(this,"设置成功" , Toast.LENGTH_SHORT).show();
    }

    // 设置小组件
    @Override
    public void onRetry() {
        currentOperation = SetThemeOperation.WIDGET;
        if (showVipPromptIfNeeded()) return;
        startSettingOperation();
    }



    @Override
    public void initParams() {
        // viewModel is assigned here and read by initData and onActivityResult, so this must run
        // before them.
        this.viewModel = getViewModel(this, VipViewModel.class);
    }




    @Override
    public void initView() {
        // Both buttons are optional; a subclass returning null simply gets no click handler.
        if(getWallpaperButton() != null) {
            getWallpaperButton().setOnClickListener(new ThemeDialogClickListener(this));
        }
        if (getLockButton() != null) {
            getLockButton().setOnClickListener(new ThemeAllClickListener(this));
        }

    }



    @Override
    public void initData() {
        // VIP results are delivered through ThemeDialogObserver for as long as this activity's
        // lifecycle is active.
        viewModel.vipResultLiveData.observe(this,new ThemeDialogObserver(this));
    }


    public abstract View getWallpaperButton();


    public abstract View getLockButton();


}
