package com.dalderix.bubble.model.tab

/**
 * 瀑布流tab样式
 */
enum class WaterfallTabStyle {

    /**
     * 静态固定的tab样式
     */
    STATIC,

    /**
     * 动态获取的tab样式
     */
    DYNAMIC,

    /**
     * 从主题搬运过来的tab数据
     * 和主题共用
     */
    THEME
}
