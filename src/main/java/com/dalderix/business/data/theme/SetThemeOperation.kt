package com.dalderix.business.data.theme

/**
 * 用作设置壁纸、锁屏、桌面图标主题的的操作类型
 */
enum class SetThemeOperation {
    /**
     * The constant names and their order are this enum's only data; the comments give the target
     * each one sets.
     */
    SET_WALLPAPER, // 设置桌面壁纸

    SET_LOCK, // 设置锁屏

    APP_ICON, // 设置图标主题

    WIDGET, // 设置桌面小部件

    ALL // 全站
}
