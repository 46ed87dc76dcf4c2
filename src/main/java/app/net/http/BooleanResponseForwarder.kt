/*
 * Adapts a Boolean listener: any success, whatever its payload, reaches the delegate as true, and
 * failures pass through unchanged.
 */
package app.net.http

import com.dalderix.business.net.IResponse

import java.util.Objects

class BooleanResponseForwarder(@JvmField val delegate: IResponse<Boolean>) : IResponse<Objects?> {
    override fun onSuccess(result: Objects?) {
        delegate.onSuccess(true)
    }

    override fun onFailure(code: String, msg: String) {
        delegate.onFailure(code, msg)
    }
}
