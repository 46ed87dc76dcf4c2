package app.wallpaper.dialog;

import android.view.View;

// Click listener for the confirm button in VipDialog
// Dismisses the dialog and calls the ConfirmListener callback if present
public final class DialogConfirmClickListener implements View.OnClickListener {

    // Reference to the VipDialog that owns this click listener
    public final VipDialog dialog;

    // Constructor to bind the listener to the VipDialog instance
    public DialogConfirmClickListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    // Handles click on the confirm button:
    // 1. Dismisses the dialog
    // 2. If a ConfirmListener is available, triggers its onAgree() method
    @Override
    public final void onClick(View view) {
        VipDialog dialog = this.dialog;
        // The dialog is dismissed first, so onAgree runs with it closed. With no listener set, the
        // click only closes the dialog. Nothing is logged on this path.
        dialog.dismiss();
        VipDialog.ConfirmListener listener = dialog.listener;
        if (listener != null) {
            listener.onAgree();
        }
    }
}
