package app.ui.home;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.bubble.ui.main.MainActivity;

import app.wallpaper.dialog.MembershipDialog;
import d.a.a.t0.d_2;
import d.d.a.a.h_2;
import d.d.a.a.i_2;

public final class ThemeUnlockObserver implements Observer<Boolean> {
  public final MainActivity activity;

  public ThemeUnlockObserver(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The value is ignored; every emission, true or false, posts the message and opens
   * MembershipDialog.
   */
  @Override public final void onChanged(Boolean aBoolean) {
    // Styles the toast before posting it to the UI thread.
    i_2.e = 2131231099;
    i_2.f = -1;
    i_2.g = 14;
    int yOffset = d_2.N(89.0F);
    i_2.b = 49;
    i_2.c = 0;
    i_2.d_4 = yOffset;
    ThreadUtils.a(new h_2("主题领取成功", 1));

    MembershipDialog dialog = new MembershipDialog(activity);
    dialog.show();
  }
}
