/*
 * Receives the payment outcome for PayDialog's subscription branch. Both outcomes are reported to
 * Umeng through AppUtils under pay type "b", and a success then hands PayResultTask for the owning
 * dialog to the UI thread.
 */
package app.wallpaper.dialog;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.PayFailedResultConst;

import app.callback.PayFailureCallback;
import common.util.AppUtils;

/**
 * Failure callback for the subscription branch of PayDialog.pay, tagged "b";
 * OrderPayCallback uses "a".
 */
public class SubscriptionPayCallback implements PayFailureCallback {

    public final PayDialog owner;

    public SubscriptionPayCallback(PayDialog payDialog) {
        owner = payDialog;
    }

    @Override
    public void onPayFailed(@NonNull PayFailedResultConst payFailedResultConst, int i) {
        // Nothing here closes the dialog on failure; only the event is recorded.
        AppUtils.reportPayFailed("b", payFailedResultConst, i);
    }

    @Override
    public void onPaySuccess() {
        AppUtils.reportPaySuccess("b");
        // PayResultTask is posted to the main thread whichever thread reports the payment.
        ThreadUtils.runOnUiThread(new PayResultTask(owner));
    }
}
