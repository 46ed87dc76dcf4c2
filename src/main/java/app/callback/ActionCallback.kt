/*
 * Declares four hooks a caller implements for cancel, confirm, retry and close actions.
 */
package app.callback

/**
 * 动作回调函数
 */
interface ActionCallback {

    fun onCancel()

    fun onConfirm()

    fun onRetry()

    fun onClose()
}
