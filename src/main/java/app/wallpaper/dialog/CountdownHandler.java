/*
 * Drives the auto-confirm countdown of a WelfareDialog. Each message with what 1 takes one second
 * off the dialog's countdownSeconds. It then either redraws the label and posts the next tick, or
 * closes the dialog and passes its selectedId to the dialog's listener.
 */
package app.wallpaper.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import common.util.AppUtils;

/**
 * 倒计时结束后自动关闭弹窗并回调当前选中的壁纸
 */
public class CountdownHandler extends Handler {

  public final WelfareDialog welfareDialog;

  public final TextView countdownText;
  public final String countdownFormat;

  public CountdownHandler(WelfareDialog welfareDialog, Looper looper, TextView textView, String format) {
    super(looper);
    this.welfareDialog = welfareDialog;
    this.countdownText = textView;
    this.countdownFormat = format;
  }

  @Override
  public void handleMessage(@NonNull Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      --welfareDialog.countdownSeconds;
      // With countdownSeconds starting at 3, the first two ticks show 2 and 1, and the third
      // reaches 0 and confirms.
      if (welfareDialog.countdownSeconds < 1) {
        welfareDialog.dismiss();
        AppUtils.logClick(2, "b");
        if (welfareDialog.listener != null) {
          welfareDialog.listener.onSelected(welfareDialog.selectedId);
        }
        AppUtils.logClick(2, "c");
      } else {
        countdownText.setText(String.format(countdownFormat, welfareDialog.countdownSeconds));
        // Reposts through the dialog's field, which setupViews points at this handler before
        // sending the first tick.
        welfareDialog.countdownHandler.sendEmptyMessageDelayed(1, 1000);
      }
    }
  }

}
