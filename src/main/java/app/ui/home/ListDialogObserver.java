/*
 * Opens a new WelfareDialog on MainActivity for every delivered list, handing the raw list over as
 * is; the observer keeps no reference to the dialog.
 */
package app.ui.home;

import androidx.lifecycle.Observer;

import com.dalderix.bubble.ui.main.MainActivity;

import app.wallpaper.dialog.WelfareDialog;

import java.util.List;

public final class ListDialogObserver implements Observer<List> {
  public final MainActivity activity;

  public ListDialogObserver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void onChanged(List list) {
    new WelfareDialog(activity, list).show();
  }
}
