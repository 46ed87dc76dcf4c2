/*
 * Runnable used for simple requests. It reports success with a null result, because no reply body
 * is parsed.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

public final class SuccessNotifier implements Runnable {
    public final IResponse callback;

    public final void run() {
        // There is no null check here; HttpCallback only posts this after checking that the
        // callback is non-null.
        this.callback.onSuccess(null);
    }

    public SuccessNotifier(IResponse callback) {
        this.callback = callback;
    }
}
