/*
 * Shows its message as a short toast with AppUtils.appContext when run; toasts need a Looper
 * thread, such as the main thread.
 */
package app.toast;

import android.widget.Toast;

import common.util.AppUtils;

public final class ToastRunnable implements Runnable {
  public final String message;

  public ToastRunnable(String message) {
    this.message = message;
  }

  @Override
  public final void run() {
    Toast.makeText(AppUtils.appContext, message, Toast.LENGTH_SHORT).show();
  }
}
