package com.dalderix.business.data

/**
 * 用来存储主题收藏状态的bean类，用位置与是否收藏的状态来记录
 */
data class ThemeCollectInfo(
    var position: Int = -1,
    var isCollect: Boolean = false
)
