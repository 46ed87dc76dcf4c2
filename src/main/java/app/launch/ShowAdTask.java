/*
 * Runnable that shows the splash ad inside the container view; binding must be a
 * LottieLayoutBinding and adHelper must already hold a splash ad.
 */
package app.launch;

import com.dalderix.bubble.ui.launch.LaunchActivity;

import app.main.layout.LottieLayoutBinding;

public final class ShowAdTask implements Runnable {
  public final LaunchActivity launchActivity;

  public ShowAdTask(LaunchActivity launchActivity) {
    this.launchActivity = launchActivity;
  }

  @Override
  public final void run() {
    launchActivity.adHelper.splashAd.showAd(((LottieLayoutBinding) launchActivity.binding).container);
  }
}
