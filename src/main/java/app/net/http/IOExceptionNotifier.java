/*
 * Runnable that reports a network-level IOException to an IResponse as code "-1" with the
 * exception's message. HttpCallback.onFailure posts it to the UI thread.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

import java.io.IOException;

public final class IOExceptionNotifier implements Runnable {
    public final IResponse callback;
    public final IOException exception;

    public final void run() {
        IResponse it = this.callback;
        IOException exception = this.exception;
        if (it != null) {
            it.onFailure("-1", exception.getMessage());
        }
    }

    public IOExceptionNotifier(IResponse callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }
}
