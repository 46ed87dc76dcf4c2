package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;

// Click listener for the empty area view in MembershipDialog
// Uses MembershipDialog's callback.onAgree and logs interaction
public final class MembershipAgreeClickListener implements View.OnClickListener {

    // Reference to the dialog that owns this click listener
    public final MembershipDialog dialog;

    // Constructor to bind the listener to the MembershipDialog instance
    public MembershipAgreeClickListener(MembershipDialog dialog) {
        // Kept so the click handler can read the dialog's callback when the click happens.
        this.dialog = dialog;
    }

    // Handles the click:
    // Dismisses dialog, logs the click, and triggers onAgree callback
    @Override
    public final void onClick(View view) {
        MembershipDialog dialog = this.dialog;
        // The dialog is dismissed before the callback runs, so onAgree can open another dialog
        // without this one still showing.
        dialog.dismiss();
        // Log group 3 matches MembershipDialog's logShow(3). "a" marks the agree click and "b" the
        // cancel click.
        AppUtils.logClick(3, "a");
        MembershipDialog.MembershipCallback callback = dialog.callback;
        if (callback != null) {
            callback.onAgree();
        }
    }
}
