/*
 * Turns a tap on WelfareDialog's confirm option into a close, a Umeng dialog_click event and an
 * onSelected call. It shares dialog, log group and order of steps with WelfareCloseClickListener;
 * only the action tag and the callback method differ.
 */
package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;

// Click listener for the second option in WelfareDialog
// Logs the click and notifies the listener with the selected ID
public final class WelfareConfirmClickListener implements View.OnClickListener {

    // Reference to the dialog that owns this click listener
    public final WelfareDialog dialog;

    // Constructor to bind the listener to a WelfareDialog instance
    public WelfareConfirmClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }

    // Handles a click on the confirm option:
    // Dismisses the dialog, logs the click, and triggers the onSelected callback with selectedId
    @Override
    public final void onClick(View view) {
        WelfareDialog dialog = this.dialog;
        dialog.dismiss();
        // "b" separates this option from the close option within log group 2.
        AppUtils.logClick(2, "b");
        // With no listener set, the tap still closes the dialog and is still counted.
        WelfareDialog.Callback callback = dialog.listener;
        if (callback != null) {
            // selectedId is read from the dialog at click time, after dismiss, so the callback
            // gets whatever value the dialog holds then.
            callback.onSelected(dialog.selectedId);
        }
    }
}
