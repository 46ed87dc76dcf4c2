/*
 * Shows a settings screen with a push-notification switch and a tappable row under a title bar.
 * inflateBinding builds a SwitchSettingsBinding from activity_setting. initView casts the base
 * class's binding field to that type, so it depends on the binding made by inflateBinding. It then
 * loads the stored push flag into the switch and wires the switch and row listeners.
 */
package com.dalderix.business.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dalderix.business.R;
import com.dalderix.base.ui.BaseBindingActivity;
import com.dalderix.base.widget.CustomTitleBar;
import com.dalderix.business.data.mmkv.MMKVManager;

import ui.layout.SwitchSettingsBinding;
import app.ui.listener.OpenLinkUsClickListener;
import app.ui.listener.PushSettingCheckListener;

public class SettingActivity extends BaseBindingActivity {
    /**
     * Used as DEFAULT_VALUE > 0, so with 0 the push flag defaults to false until a value is stored
     * under PUSH_SETTING.
     */
    public static final int DEFAULT_VALUE = 0;
    @Override
    public ViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_setting, null, false);
        // Tracks which view is looked up so a missing one can be reported
        int missingId = R.id.fl_action;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_action);
        if (frameLayout != null) {
            missingId = R.id.switch_push;
            SwitchCompat switchView = (SwitchCompat) view.findViewById(R.id.switch_push);
            if (switchView != null) {
                missingId = R.id.title_bar;
                CustomTitleBar titleBar = (CustomTitleBar) view.findViewById(R.id.title_bar);
                if (titleBar != null) {
                    // The layout root is cast to LinearLayout, so changing the root type of
                    // activity_setting makes this cast fail.
                    return new SwitchSettingsBinding((LinearLayout) view, frameLayout, switchView, titleBar);
                }
            }
        }
        // missingId holds the ID of the first lookup that returned null, and its resource name
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getBackView() {
        SwitchSettingsBinding settingsBinding = (SwitchSettingsBinding) binding;
        return settingsBinding.titleBar.getBack();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        final SwitchSettingsBinding settingsBinding = (SwitchSettingsBinding) binding;
        final MMKVManager mmkvManager = MMKVManager.getInstance();
        final boolean pushSetting = mmkvManager.getBoolean("PUSH_SETTING", DEFAULT_VALUE > 0);
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger PushSettingCheckListener.
        settingsBinding.switchView.setChecked(pushSetting);
        settingsBinding.switchView.setOnCheckedChangeListener(new PushSettingCheckListener(this));
        settingsBinding.frameLayout.setOnClickListener(OpenLinkUsClickListener.instance);
    }
}
