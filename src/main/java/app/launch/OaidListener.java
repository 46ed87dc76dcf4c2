/*
 * Stores the received OAID under the OAID key, then resumes launch through LaunchContinueTask.
 */
package app.launch;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.bubble.ui.launch.LaunchActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class OaidListener implements OnGetOaidListener {
  public final LaunchActivity launchActivity;

  public OaidListener(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void onGetOaid(String oaid) {
    LaunchActivity activity = launchActivity;
    MMKVManager.getInstance().putString("OAID", oaid);
    // runOnUiThread makes initSdks run on the main thread, whichever thread delivers the OAID.
    ThreadUtils.runOnUiThread(new LaunchContinueTask(activity));
  }
}
