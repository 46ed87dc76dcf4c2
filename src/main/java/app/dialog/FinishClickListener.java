package app.dialog;

import android.view.View;

import com.dalderix.base.ui.BaseBindingActivity;

/** A {@link View.OnClickListener} that forwards click events to {@link BaseBindingActivity#finish()} */
public final class FinishClickListener implements View.OnClickListener {
  public final BaseBindingActivity activity;

  public FinishClickListener(BaseBindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Any click finishes the held activity, whatever view was tapped; the view argument is not
    // used.
    activity.finish();
  }
}
