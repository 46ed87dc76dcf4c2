package app.callback

import com.dalderix.business.data.PayFailedResultConst

/**
 * 支付失败回调
 */
interface PayFailureCallback {

    /**
     * 支付成功
     */
    fun onPaySuccess()

    /**
     * 支付失败
     * @param result 失败原因
     * @param code 错误码
     */
    fun onPayFailed(result: PayFailedResultConst, code: Int)
}
