/*
 * Declares a hook that receives an integer style and a finished flag.
 */
package app.callback

/**
 * 结果回调函数接口类型
 */
interface ResultCallback {

    fun onResult(style: Int, finished: Boolean)
}
