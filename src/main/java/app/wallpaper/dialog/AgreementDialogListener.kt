/*
 * Declares the single callback AgreementDialog expects its context to implement.
 */
package app.wallpaper.dialog

interface AgreementDialogListener {
    fun onClose()
}
