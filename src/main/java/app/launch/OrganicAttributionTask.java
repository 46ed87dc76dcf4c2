/*
 * Runnable that writes an organic UserAttribution under USER_ATTRIBUTION while the activity's
 * isNavigating flag is still set, then navigates on in both cases.
 */
package app.launch;

import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;

import app.base.util.core.JsonUtils;

public final class OrganicAttributionTask implements Runnable {
  public final LaunchActivity launchActivity;

  public OrganicAttributionTask(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void run() {
    LaunchActivity activity = launchActivity;
    // TrackingDeviceIdTask clears this flag, so a set flag means that task has not run yet and the
    // organic default is written.
    if (activity.isNavigating) {
      UserAttribution attribution = new UserAttribution("organic");
      MMKVManager.getInstance().putString("USER_ATTRIBUTION",
          JsonUtils.toJson(attribution));
    }

    activity.navigateToNext();
  }
}
