/*
 * Base for layout dialogs that use the shared BaseDialogStyle. initView forwards to setupViews,
 * and the confirm view the parent asks for is whatever getDismissView returns, which is null by
 * default.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dalderix.business.R;

/**
 * Layout dialog; subclasses wire their views in setupViews (or initView), and the dismiss view
 * closes it.
 */
public abstract class BaseDialog extends BaseLayoutDialog {

  public BaseDialog(Context context) {
    super(context, R.style.BaseDialogStyle);
  }

  public void setupViews() {
  }

  public View getDismissView() {
    return null;
  }

  @Override
  public View getConfirmView() {
    return getDismissView();
  }

  @Override
  public void initView() {
    setupViews();
  }
}
