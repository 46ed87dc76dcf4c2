package app.dialog;

import android.view.View;

/** A {@link View.OnClickListener} that forwards click events to {@link BaseLayoutDialog#dismiss()} */
public final class DismissClickListener implements View.OnClickListener {
  public final BaseLayoutDialog dialog;

  public DismissClickListener(BaseLayoutDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Dismisses the held dialog on any click; the view argument is not used.
    dialog.dismiss();
  }
}
