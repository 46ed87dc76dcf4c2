/*
 * Process-wide mutable slots that hold an IWXAPI instance and its registration flag.
 */
package app.purchase

import com.tencent.mm.opensdk.openapi.IWXAPI

object WxApiHolder {
    @JvmField
    var wxApi: IWXAPI? = null

    @JvmField
    var registered: Boolean = false
}
