/*
 * Each delivered value, true or false alike, shows a long toast with a fixed message and a y
 * offset of 89 dp converted by dpToPx, then opens a new MembershipDialog on MainActivity; the
 * Boolean itself is never read.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.dalderix.bubble.ui.main.MainActivity;
import com.dalderix.bubble.R;

import app.wallpaper.dialog.MembershipDialog;
import common.util.AppInfoUtils;

public final class ThemeUnlockObserver implements Observer<Boolean> {
  public final MainActivity activity;

  public ThemeUnlockObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChanged(Boolean aBoolean) {
    // Styles the toast before posting it to the UI thread.
    int yOffset = AppInfoUtils.dpToPx(89.0F);
    ToastUtils.make().setBgResource(R.drawable.bg_toast).setTextColor(-1).setTextSize(14)
        .setGravity(49, 0, yOffset).setDurationIsLong(true).show("主题领取成功");

    MembershipDialog dialog = new MembershipDialog(activity);
    dialog.show();
  }
}
