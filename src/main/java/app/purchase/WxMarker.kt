package app.purchase

/**
 * 标记接口
 */
interface WxMarker
