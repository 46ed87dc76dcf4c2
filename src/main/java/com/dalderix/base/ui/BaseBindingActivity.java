/*
 * Base activity that inflates a subclass-supplied view binding, makes the status bar transparent
 * with the layout drawn under it, and then runs the subclass setup hooks in a fixed order.
 * Subclasses must supply inflateBinding, initView and initData, and may override the other hooks.
 * getTopMarginTarget picks a view to size to the status bar height, and getBackView picks a view
 * that finishes the activity when clicked. getViewModel is a helper for fetching scoped
 * ViewModels.
 */
package com.dalderix.base.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import app.dialog.FinishClickListener;
import common.util.AppInfoUtils;
import common.util.ActivityHolder;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Set in onCreate before any init hook runs, so the hooks can use it; it is null before
     * super.onCreate of this class returns.
     */
    public VB binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        //将RootView根据状态栏高度设置默认外边距
        View topTarget = getTopMarginTarget();
        // The target view is made visible and given the status bar height, which keeps content
        // below the transparent status bar.
        setDefaultTopMargin(topTarget);
        Window window = getWindow();
        if (null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This call replaces all earlier system UI flags, so the light status bar flag must be
            // OR-ed in after it, as the M branch does.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decor_view = this.getWindow().getDecorView();
                    // On API 23 and above, dark status bar icons are requested so they stay
                    // readable over a light layout.
                    decor_view.setSystemUiVisibility(decor_view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        //初始化参数
        initParams();
        //初始化控件
        initView();
        //初始化数据
        initData();
        //初始化监听事件
        initListener();
        // Runs after all init hooks, so a back view created or found during initView is already
        // available here.
        if(getBackView() != null) getBackView().setOnClickListener(new FinishClickListener(this));
    }
    public View getTopMarginTarget() {
        return null;
    }
    public void setDefaultTopMargin(View v) {
        if (v == null) return;
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        // The flags come from the activity returned by ActivityHolder.getTopActivity(), not from
        // this window.
        WindowManager.LayoutParams attrs = ActivityHolder.getTopActivity().getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN changes the value only when that bit was set, so this is true
        // exactly when the window is fullscreen.
        boolean isFullScreen = (attrs.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) != attrs.flags; //是否全屏，全屏无状态栏
        if (!isFullScreen) {
            // This sets the view's layout height, not a margin, and it relies on the view already
            // having layout params.
            v.getLayoutParams().height = AppInfoUtils.getStatusBarHeight();
        }
    }

    public void initListener() {
    }

    public abstract void initData() ;

    public abstract void initView() ;

    public void initParams(){

    }

    public View getBackView(){
        return null;
    }

    /**
     * 获取VB实例
     *
     * @param inflater
     * @return
     */
    public abstract VB inflateBinding(@NonNull LayoutInflater inflater);

    public <VM extends ViewModel> VM getViewModel(@NonNull ViewModelStoreOwner activity, @NonNull Class<VM> modelClass) {
        return new ViewModelProvider(activity).get(modelClass);
    }

}
