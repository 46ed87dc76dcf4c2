/*
 * Bridges a successful payment to the login step: when run, it runs a new LoginStartRunnable for
 * the same PayDialog synchronously, on the same thread.
 */
package app.wallpaper.dialog;

// Runnable posted to the UI thread once PayDialog's payment succeeded
// Its body is LoginStartRunnable: close the dialog, then ask the host to log in
public final class PayResultTask implements Runnable {

    // The pay dialog whose payment succeeded
    public final PayDialog dialog;

    public PayResultTask(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    @Override
    public final void run() {
        new LoginStartRunnable(dialog).run();
    }
}
