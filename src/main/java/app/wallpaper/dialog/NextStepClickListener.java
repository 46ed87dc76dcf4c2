package app.wallpaper.dialog;

import android.view.View;

import common.util.ActivityHolder;

// Click listener for the "Next Step" button in VipDialog
// Dismisses the current dialog and opens a PayDialog
public final class NextStepClickListener implements View.OnClickListener {

    // Reference to the VipDialog that owns this click listener
    public final VipDialog dialog;

    // Constructor to bind the listener to a VipDialog instance
    public NextStepClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    // Handles click on the next step button:
    // 1. Dismisses the VipDialog
    // 2. Opens a new PayDialog with the same commodity info
    @Override
    public final void onClick(View view) {
        VipDialog dialog = this.dialog;
        // VipDialog is closed before PayDialog is built, so only one of the two is showing. The
        // same commodity is passed on unchanged.
        dialog.dismiss();
        new PayDialog(ActivityHolder.getTopActivity(), dialog.commodity).show();
    }
}
