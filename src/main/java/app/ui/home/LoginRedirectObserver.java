/*
 * On a true value, sets the HAS_FINISH_NEW flag in MMKV storage and then starts login through the
 * activity's loginLauncher; false does nothing, and a null Boolean fails on unboxing.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.business.data.mmkv.MMKVManager;
import com.dalderix.business.ui.LoginActivity;

public final class LoginRedirectObserver implements Observer<Boolean> {
  public final MainActivity activity;

  public LoginRedirectObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChanged(Boolean redirect) {
    if (redirect) {
      MMKVManager.getInstance().putBoolean("HAS_FINISH_NEW", true);
      LoginActivity.startLogin(activity.loginLauncher);
    }
  }
}
