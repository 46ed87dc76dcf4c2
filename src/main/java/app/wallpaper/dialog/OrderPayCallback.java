/*
 * Receives the payment outcome for PayDialog's order branch. Both outcomes go to Umeng through
 * AppUtils under pay type "a": a failure with its reason and code, a success followed by
 * PayResultTask for the owning dialog.
 */
package app.wallpaper.dialog;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalderix.business.data.PayFailedResultConst;

import app.callback.PayFailureCallback;
import common.util.AppUtils;

/**
 * Failure callback for the non-subscription branch of PayDialog.pay, tagged "a";
 * SubscriptionPayCallback uses "b".
 */
public class OrderPayCallback implements PayFailureCallback {

    public final PayDialog owner;

    public OrderPayCallback(PayDialog payDialog) {
        owner = payDialog;
    }

    @Override
    public void onPayFailed(@NonNull PayFailedResultConst payFailedResultConst, int i) {
        // Nothing here closes the dialog on failure; the callback only records the event.
        AppUtils.reportPayFailed("a", payFailedResultConst, i);
    }

    @Override
    public void onPaySuccess() {
        AppUtils.reportPaySuccess("a");
        // PayResultTask is posted to the main thread whichever thread reports the payment.
        ThreadUtils.runOnUiThread(new PayResultTask(owner));
    }
}
