/*
 * Runnable that calls the launch activity's navigateToNext, so navigation can be posted or delayed
 * on a handler.
 */
package app.launch;

import com.dalderix.bubble.ui.launch.LaunchActivity;

public final class LaunchNavigateTask implements Runnable {
  public final LaunchActivity launchActivity;

  public LaunchNavigateTask(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void run() {
    launchActivity.navigateToNext();
  }
}
