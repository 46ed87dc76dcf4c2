/*
 * Success with any payload reaches the delegate as true, and failure codes and messages pass
 * through unchanged.
 */
package app.net.http

import com.dalderix.business.net.IResponse

import java.util.Objects

class BooleanResponseRelay(@JvmField val delegate: IResponse<Boolean>) : IResponse<Objects?> {
    override fun onSuccess(result: Objects?) {
        delegate.onSuccess(true)
    }

    override fun onFailure(code: String, msg: String) {
        delegate.onFailure(code, msg)
    }
}
