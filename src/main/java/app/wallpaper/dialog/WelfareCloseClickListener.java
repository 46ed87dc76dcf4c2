/*
 * Turns a tap on WelfareDialog's close option into three effects in a fixed order: the dialog goes
 * away, a Umeng dialog_click event is sent, then the callback hears of it.
 */
package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;

// Click listener for the first option in WelfareDialog
// Logs the click and notifies the listener
public final class WelfareCloseClickListener implements View.OnClickListener {

    // Reference to the dialog that owns this click listener
    public final WelfareDialog dialog;

    // Constructor to bind the listener to a WelfareDialog instance
    public WelfareCloseClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    // Handles a click on the close option:
    // Dismisses the dialog, logs the click, and triggers the onDismissed callback
    @Override
    public final void onClick(View view) {
        WelfareDialog dialog = this.dialog;
        dialog.dismiss();
        // Log group 2 belongs to WelfareDialog. "a" marks this option and "b" the other one.
        AppUtils.logClick(2, "a");
        // listener is read from the dialog at click time, not captured at construction, so a
        // callback assigned later is still reached. With none set, the tap only closes and logs.
        WelfareDialog.Callback callback = dialog.listener;
        if (callback != null) {
            // This reports only that the dialog closed; unlike the confirm option, no id is passed.
            callback.onDismissed();
        }
    }
}
