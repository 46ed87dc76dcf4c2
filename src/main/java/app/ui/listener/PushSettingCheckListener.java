/*
 * Writes each change of the push switch straight to MMKV under PUSH_SETTING, storing true when
 * checked.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.SettingActivity;

/**
 * Stores the push switch under "PUSH_SETTING", which SettingActivity reads back on start.
 */
public class PushSettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written on every toggle, including changes made by code that sets the checked state.
        MMKVManager.getInstance().putBoolean("PUSH_SETTING", isChecked);
    }

    /**
     * The activity is not kept.
     */
    public PushSettingCheckListener(SettingActivity activity) {
    }
}
