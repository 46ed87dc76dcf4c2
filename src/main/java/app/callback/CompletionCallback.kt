/*
 * Declares a single no-argument hook that signals some work has completed.
 */
package app.callback

/**
 * 完成回调
 */
interface CompletionCallback {

    fun onComplete()
}
