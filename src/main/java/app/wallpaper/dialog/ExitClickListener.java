package app.wallpaper.dialog;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import common.util.AppUtils;
import common.util.ActivityHolder;

// Click listener to exit from the agreement dialog
// Dismisses the dialog, logs the event, and finishes the current activity
public final class ExitClickListener implements View.OnClickListener {

    // Reference to the AgreementDialog this listener is attached to
    public final AgreementDialog dialog;

    // Constructor to bind the listener to a specific AgreementDialog
    public ExitClickListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    // Called when the user clicks the exit button:
    // 1. Dismisses the dialog
    // 2. Logs the exit action for analytics
    // 3. Finishes the current activity
    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        // The dialog is dismissed before finish, so its window is not left attached to a finishing
        // activity.
        appCompatDialog.dismiss();  // Dismiss the dialog
        AppUtils.logClick(1, "b");  // Log the exit click (type 1, action "b")
        // The activity finished is whatever ActivityHolder returns at click time, not one held by
        // the dialog.
        ActivityHolder.getTopActivity().finish();  // Finish the current activity
    }
}
