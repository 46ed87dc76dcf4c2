/*
 * Adjusts the dialog window in initData using three hooks that subclasses override: width ratio,
 * dim amount and cancelable. isDismissible and getConfirmView both follow isCancelable, so turning
 * it off also stops the outside view from serving as the confirm view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalderix.business.R;

import common.util.AppInfoUtils;

/**
 * Layout dialog whose window width is a share of the screen width and whose background dim is set
 * by the subclass. The outside view dismisses it only when it is cancelable.
 */
public abstract class BaseDimDialog extends BaseLayoutDialog {

  public BaseDimDialog(Context context) {
    super(context, R.style.BaseDialogStyle);
  }

  public View getOutsideView() {
    return null;
  }

  /** Share of the screen width; 0 or less keeps the theme's width. */
  public float getWidthRatio() {
    return 0;
  }

  public boolean isCancelable() {
    return true;
  }

  public float getDimAmount() {
    return 0.5f;
  }

  @Override
  public boolean isDismissible() {
    return isCancelable();
  }

  @Override
  public View getConfirmView() {
    return isCancelable() ? getOutsideView() : null;
  }

  @Override
  public void initData() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      // For example, a ratio of 0.8 on a 1080-pixel screen gives a width of 864; the cast drops
      // any fraction.
      if (getWidthRatio() > 0) {
        params.width = (int) (AppInfoUtils.getScreenWidth() * getWidthRatio());
      }
      // The dim amount is written back even when the width is left alone.
      params.dimAmount = getDimAmount();
      window.setAttributes(params);
    }
  }
}
