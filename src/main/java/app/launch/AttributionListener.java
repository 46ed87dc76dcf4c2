/*
 * Handles the result of an attribution query on the launch screen. The nested "info" string of the
 * JSON reply becomes a UserAttribution saved under USER_ATTRIBUTION. The tracking device id is
 * then registered as the account id, at once if the activity is already destroyed, or six seconds
 * later through TrackingDeviceIdTask, which also moves launch on.
 */
package app.launch;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.base.utils.Logger;
import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.dalderix.business.data.UserAttribution;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.reyun.tracking.sdk.Tracking;
import com.reyun.tracking.utils.IAttributionQueryListener;

import app.base.util.core.JsonUtils;
import common.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionListener implements IAttributionQueryListener {
  public final LaunchActivity launchActivity;

  public AttributionListener(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void onComplete(int code, String info) {
    LaunchActivity activity = launchActivity;
    String result = "归因Listener===>code:" + code + " result:" + info;
    AppUtils.log(Logger.LogStyle.DEBUG, "RE_YUN_TAG", result);
    try {
      // A malformed reply throws JSONException, caught below, so nothing is stored and neither
      // registration path runs.
      UserAttribution attribution = JsonUtils.fromJson(new JSONObject(info)
          .optString("info"), UserAttribution.class);
      if (attribution != null) {
        MMKVManager.getInstance().putString("USER_ATTRIBUTION",
            JsonUtils.toJson(attribution));
      }

      if (activity.isDestroyed()) {
        Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
      } else {
        TrackingDeviceIdTask task = new TrackingDeviceIdTask(activity);
        // The task runs on the main handler, so it reads and changes activity fields on the UI
        // thread.
        ThreadUtils.getMainHandler().postDelayed(task, 6000L);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
