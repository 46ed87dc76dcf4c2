/*
 * Declares a single hook called when a login click happens.
 */
package app.callback

interface ClickCallback {
    fun onLoginClick()
}
