package com.yestory.cc.ebook.base.widget

/**
 * Window settings of a SimpleDialogFragment subclass, read at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class WindowParam(
    val gravity: Int,
    val styleName: String,
    val outSideCanceled: Boolean,
    val animRes: Int,
    val canceled: Boolean,
    val dimAmount: Float
)
