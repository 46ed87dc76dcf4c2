/*
 * Runnable that tells an IResponse a reply could not be parsed, always with code "-1" and
 * "JSONException". A null callback is ignored.
 */
package app.net.http;

import com.dalderix.business.net.IResponse;

public final class JsonFailureNotifier implements Runnable {
    public final IResponse callback;

    public final void run() {
        IResponse it = this.callback;
        if ( it != null) {
            it.onFailure("-1", "JSONException");
        }
    }

    public JsonFailureNotifier(IResponse callback) {
        this.callback = callback;
    }
}
