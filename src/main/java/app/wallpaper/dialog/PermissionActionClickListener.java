package app.wallpaper.dialog;

import android.view.View;

import app.callback.ClickCallback;
import app.util.UserStore;
import common.util.AppUtils;
import common.util.ActivityHolder;
import common.util.NetworkUtils;

// Click listener for the payment confirmation button in PayDialog
// Either notifies the listener or calls pay() directly
public final class PermissionActionClickListener implements View.OnClickListener {

    // Reference to the PayDialog instance associated with this button
    public final PayDialog dialog;

    // Constructor to link the listener with a specific PayDialog
    public PermissionActionClickListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    // Called when the user clicks the payment button:
    // - If network is connected and there is no login info, notify payListener
    // - Otherwise, directly call pay() method for given commodity and activity
    // - Also logs the click interaction
    @Override
    public final void onClick(View view) {
        // The click is logged after either branch has run.
        PayDialog dialog = this.dialog;

        // Connected but no login info: hand over to the listener
        if (NetworkUtils.isConnected() && UserStore.getLoginInfo() == null) {
            ClickCallback clickCallback = dialog.payListener;
            if (clickCallback != null) {
                clickCallback.onLoginClick();
            }
        } else {
            dialog.pay(dialog.commodity, ActivityHolder.getTopActivity());  // Proceed with payment
        }

        // Log the payment button click for analytics
        AppUtils.logClick(4, "b");
    }
}
