package com.dalderix.business.pay

/**
 * 订阅页面从哪个主页跳转或调用
 */
enum class VipPageFrom {
    /**
     * Each constant marks the page that opened the subscription screen.
     */
    NEW,  // 首页

    STATIC,  // 静态壁纸

    DYNAMIC,  // 动态壁纸

    THEME,  // 图标主题

    ME //  个人中心
}
