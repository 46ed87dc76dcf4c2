/*
 * Declares a single no-argument hook that signals a finish event.
 */
package app.callback

/**
 * finish回调
 */
interface FinishCallback {

    fun onFinish()
}
