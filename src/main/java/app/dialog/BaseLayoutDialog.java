/*
 * Base dialog whose onCreate sets the layout from getLayoutId, applies isDismissible to both
 * back-key and outside-touch cancelling, runs initData before initView, then makes the confirm
 * view dismiss the dialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseLayoutDialog extends AppCompatDialog {

  public BaseLayoutDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public boolean isDismissible() {
    return true;
  }

  public View getConfirmView() {
    return null;
  }

  public void initView() {
  }

  public void initData() {
  }

  public abstract int getLayoutId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    setCancelable(isDismissible());
    setCanceledOnTouchOutside(isDismissible());
    initData();
    initView();
    // getConfirmView is called twice, so an override should return the same view each time.
    if (getConfirmView() != null) {
      getConfirmView().setOnClickListener(new DismissClickListener(this));
    }
  }
}
