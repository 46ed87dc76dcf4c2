/*
 * Static pass-through to ActivityUtils.getTopActivity, giving callers one app-level name for it.
 */
package common.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The activity in front, as utilcode tracks it once the Application has called Utils.init.
 */
public class ActivityHolder {

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
