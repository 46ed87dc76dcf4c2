/*
 * Runnable that resumes launch by calling the activity's initSdks; OaidListener posts it once the
 * OAID arrives.
 */
package app.launch;

import com.dalderix.bubble.ui.launch.LaunchActivity;

public final class LaunchContinueTask implements Runnable {
  public final LaunchActivity launchActivity;

  public LaunchContinueTask(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void run() {
    launchActivity.initSdks();
  }
}
