/*
 * Reports a payment failure other than a cancel, passing PayFailedResultConst.OTHER and the result
 * code. When the code is null, as happens for a missing resultStatus in AliPayTask, the callback
 * is not called at all.
 */
package app.purchase;

import app.callback.PayFailureCallback;

import com.dalderix.business.data.PayFailedResultConst;

public final class PayOtherErrorTask implements Runnable {
    public final Integer code;
    public final PayFailureCallback listener;

    public PayOtherErrorTask(Integer pCode, PayFailureCallback pListener) {
        this.code = pCode;
        this.listener = pListener;
    }

    @Override
    public final void run() {
        Integer resultCode = this.code;
        PayFailureCallback callback = this.listener;
        if (resultCode != null) {
            int intCode = resultCode.intValue();
            if (callback != null) {
                callback.onPayFailed(PayFailedResultConst.OTHER, intCode);
            }
        }
    }
}
