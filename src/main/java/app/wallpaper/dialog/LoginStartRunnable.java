package app.wallpaper.dialog;

import app.livedata.LiveDataStore;
import common.util.AppUtils;

// Runnable started from PayDialog
// Posts the login request to LiveData and tracks an event
public final class LoginStartRunnable implements Runnable {

    // Reference to the PayDialog instance that created this runnable
    public final PayDialog dialog;

    // Constructor to bind the runnable to a PayDialog instance
    public LoginStartRunnable(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    // Executes:
    // - Dismiss the payment dialog
    // - Set 'START_LOGIN' flag in LiveDataStore to true
    // - Track event with ID 2
    @Override
    public final void run() {
        // The pay dialog is closed before the login flag is posted. Anything observing START_LOGIN
        // then receives true, and event 2 is recorded after that.
        dialog.dismiss();
        LiveDataStore.InstanceHolder.INSTANCE.setOrPostValue("START_LOGIN", Boolean.class, true);
        AppUtils.trackEvent(2);
    }
}
