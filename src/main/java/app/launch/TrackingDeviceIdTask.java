/*
 * Registers the tracking device id as the account id, clears the activity's isNavigating flag,
 * then moves launch on based on the splash ad state.
 */
package app.launch;

import com.dalderix.base.utils.Logger;
import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.reyun.tracking.sdk.Tracking;

import common.text.StringHelper;
import common.util.AppUtils;

public final class TrackingDeviceIdTask implements Runnable {
  public final LaunchActivity launchActivity;

  public TrackingDeviceIdTask(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void run() {
    LaunchActivity activity = launchActivity;
    String deviceId = Tracking.getDeviceId();
    String message = StringHelper.concatStrings("ReYun设备id：", deviceId);
    AppUtils.log(Logger.LogStyle.DEBUG, "RE_YUN_TAG", message);
    Tracking.setRegisterWithAccountID(deviceId);
    // Clearing the flag stops OrganicAttributionTask from writing its organic default afterwards.
    activity.isNavigating = false;

    // If the ad has neither loaded nor failed yet, nothing is scheduled here.
    if (activity.splashAdLoaded) {
      activity.scheduleNavigate();
    } else if (activity.splashAdFailed) {
      activity.scheduleFallbackNavigate();
    }
  }
}
