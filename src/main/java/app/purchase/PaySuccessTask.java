package app.purchase;

import app.callback.PayFailureCallback;

/**
 * Calls onPaySuccess on the callback. A null callback is ignored.
 */
public final class PaySuccessTask implements Runnable {
    public final PayFailureCallback listener;

    public PaySuccessTask(PayFailureCallback pListener) {
        this.listener = pListener;
    }

    @Override
    public final void run() {
        PayFailureCallback callback = this.listener;
        if (callback != null) {
            callback.onPaySuccess();
        }
    }
}
