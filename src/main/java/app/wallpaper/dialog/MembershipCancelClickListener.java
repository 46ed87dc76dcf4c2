package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;

// Click listener for the "cancel" layout in MembershipDialog
// Uses MembershipDialog's callback.onCancel and logs interaction
public final class MembershipCancelClickListener implements View.OnClickListener {

    // Reference to the dialog that owns this click listener
    public final MembershipDialog dialog;

    // Constructor to bind the listener to the MembershipDialog instance
    public MembershipCancelClickListener(MembershipDialog dialog) {
        this.dialog = dialog;
    }

    // Handles click on cancel button:
    // Dismisses dialog, logs the click, and triggers onCancel callback
    @Override
    public final void onClick(View view) {
        MembershipDialog dialog = this.dialog;
        // Same order as the agree listener: dismiss, then log, then notify. onCancel therefore
        // sees the dialog already closed.
        dialog.dismiss();
        // "b" separates the cancel click from the agree click ("a") within log group 3.
        AppUtils.logClick(3, "b");
        MembershipDialog.MembershipCallback callback = dialog.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
