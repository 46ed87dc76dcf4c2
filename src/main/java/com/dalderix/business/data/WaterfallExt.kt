/*
 * Holds a load-count cap and one shared RecycledViewPool.
 */
package com.dalderix.business.data

import androidx.recyclerview.widget.RecyclerView

/**
 * 瀑布流同步最大加载数值
 */
val MAX_LOAD_NUM = 21

/**
 * One instance for the whole process, so lists that share it can reuse each other's views.
 */
val shareRecycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
