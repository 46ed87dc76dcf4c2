package app.purchase

/**
 * 微信支付结果
 */
class WxResult(
    /**
     * 支付是否成功
     */
    @JvmField val success: Boolean,

    /**
     * 微信支付返回错误码
     */
    @JvmField val errorCode: Int,
)
