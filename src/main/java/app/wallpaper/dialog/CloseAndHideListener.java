package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;

// Click listener to close and hide the agreement dialog
// Triggers onClose callback and tracks the user interaction
public final class CloseAndHideListener implements View.OnClickListener {

    // Reference to the AgreementDialog this listener is attached to
    public final AgreementDialog dialog;

    // Constructor to bind the listener to a specific AgreementDialog instance
    public CloseAndHideListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    // Handles the click event:
    // 1. Triggers the onClose callback
    // 2. Dismisses the dialog
    // 3. Logs the close action for tracking purposes
    @Override
    public final void onClick(View view) {
        AgreementDialog dialog = this.dialog;
        // The callback runs before dismiss, the reverse of the other listeners. listener is not
        // null-checked, so it must be set before this click.
        dialog.listener.onClose();
        dialog.dismiss();  // Dismiss the dialog
        // Log group 1 belongs to AgreementDialog; the exit listener logs "b" in the same group.
        AppUtils.logClick(1, "a");  // Log the click event (type 1, action "a")
    }
}
