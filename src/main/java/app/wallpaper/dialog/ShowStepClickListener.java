package app.wallpaper.dialog;

import android.view.View;

import common.util.AppUtils;
import common.util.ActivityHolder;

// Click listener for "Show Step" in PayDialog
// Dismisses PayDialog and opens VipDialog; logs interaction
public final class ShowStepClickListener implements View.OnClickListener {

    // Reference to the PayDialog instance that owns this click listener
    public final PayDialog dialog;

    // Constructor to bind the listener to a PayDialog
    public ShowStepClickListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    // Called when "Show Step" is clicked:
    // 1. Dismisses PayDialog
    // 2. Logs an event with ID 4 and "a"
    // 3. Shows VipDialog with current commodity
    @Override
    public final void onClick(View view) {
        PayDialog dialog = this.dialog;
        // The mirror of NextStepClickListener: PayDialog closes and VipDialog opens with the same
        // commodity, so the user can move back and forth between them.
        dialog.dismiss();
        // Log group 4 with "a". The pay button logs "b" in the same group.
        AppUtils.logClick(4, "a");
        new VipDialog(ActivityHolder.getTopActivity(), dialog.commodity).show();
    }
}
