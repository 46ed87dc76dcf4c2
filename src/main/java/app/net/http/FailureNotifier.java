/*
 * Runnable that delivers a failure to an IResponse. HttpCallback posts it to the UI thread with
 * the reply's errCode and errMessage, or with "-1" and "Request Error" when the content is empty.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

public final class FailureNotifier implements Runnable {
    public final IResponse callback;
    public final String code;
    public final String message;

    public final void run() {
        IResponse it = this.callback;
        String code = this.code;
        String message = this.message;
        if (it != null) {
            it.onFailure(code, message);
        }
    }

    public FailureNotifier(IResponse callback, String code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }
}
