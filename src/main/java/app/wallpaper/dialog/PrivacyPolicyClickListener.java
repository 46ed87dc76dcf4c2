package app.wallpaper.dialog;

import android.view.View;

import app.callback.FinishCallback;

// Click listener attached to AdDialog
// Triggers the FinishCallback.onFinish() when clicked
public final class PrivacyPolicyClickListener implements View.OnClickListener {

    // Reference to the dialog that owns this click listener
    public final AdDialog dialog;

    // Constructor binds the listener to the AdDialog instance
    public PrivacyPolicyClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    // Simply calls the finish callback if it's set
    @Override
    public final void onClick(View view) {
        // This does not dismiss the dialog; closing it is left to onFinish. With no callback set,
        // the click does nothing.
        FinishCallback callback = dialog.callback;
        if (callback != null) {
            callback.onFinish();
        }
    }
}
