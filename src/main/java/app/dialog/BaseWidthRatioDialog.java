/*
 * Sizes the window the same way BaseDimDialog does, but without dim or outside-view handling.
 * initData widens the window only when getWidthRatio is positive, and initView runs setupViews.
 * isDismissible follows isCancelable, which stays true unless a subclass overrides it.
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dalderix.business.R;

import common.util.AppInfoUtils;

/**
 * Layout dialog sized to a share of the screen width; subclasses wire their views in setupViews.
 */
public abstract class BaseWidthRatioDialog extends BaseLayoutDialog {

  public BaseWidthRatioDialog(Context context) {
    super(context, R.style.BaseDialogStyle);
  }

  public void setupViews() {
  }

  /** Share of the screen width; 0 or less keeps the theme's width. */
  public float getWidthRatio() {
    return 0;
  }

  public boolean isCancelable() {
    return true;
  }

  @Override
  public boolean isDismissible() {
    return isCancelable();
  }

  @Override
  public void initData() {
    Window window = getWindow();
    // Unlike BaseDimDialog, nothing is written back when the ratio is 0 or less, so the window
    // keeps its theme attributes untouched.
    if (window != null && getWidthRatio() > 0) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = (int) (AppInfoUtils.getScreenWidth() * getWidthRatio());
      window.setAttributes(params);
    }
  }

  @Override
  public void initView() {
    setupViews();
  }
}
