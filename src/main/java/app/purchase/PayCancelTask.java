/*
 * Reports a cancelled payment by passing PayFailedResultConst.CANCEL and the result code to the
 * callback, if one is set. AliPayTask posts it on the UI thread for status 6001.
 */
package app.purchase;

import app.callback.PayFailureCallback;

import com.dalderix.business.data.PayFailedResultConst;

public final class PayCancelTask implements Runnable {
    public final PayFailureCallback listener;
    public final Integer code;

    public PayCancelTask(PayFailureCallback pListener, Integer pCode) {
        this.listener = pListener;
        this.code = pCode;
    }

    @Override
    public final void run() {
        PayFailureCallback callback = this.listener;
        Integer resultCode = this.code;
        if (callback != null) {
            callback.onPayFailed(PayFailedResultConst.CANCEL, resultCode);
        }
    }
}
