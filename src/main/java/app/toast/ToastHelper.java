package app.toast;

import com.blankj.utilcode.util.ThreadUtils;

import org.jetbrains.annotations.Nullable;

/**
 * A simple helper to show toast.
 */
public class ToastHelper {

  /**
   * Shows the message as a short toast on the main thread.
   *
   * @param message message to be shown.
   */
  public static final void showToast(@Nullable String message) {
    // Callable from any thread; the toast is always shown on the UI thread.
    ThreadUtils.runOnUiThread(new ToastRunnable(message));
  }
}
