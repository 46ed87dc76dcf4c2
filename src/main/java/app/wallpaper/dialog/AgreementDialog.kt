/*
 * A dialog on the title-and-detail layout that takes its context as its AgreementDialogListener
 * and reports an agreement event once it is created.
 */
package app.wallpaper.dialog

import android.content.Context
import android.os.Bundle
import app.dialog.BindingDialog
import common.util.AppUtils
import ui.layout.TitleDetailBinding

class AgreementDialog(context: Context) : BindingDialog<TitleDetailBinding>(context, 0) {

    @JvmField var listener: AgreementDialogListener

    init {
        // The cast throws ClassCastException if the context does not implement
        // AgreementDialogListener.
        listener = context as AgreementDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.reportAgreementEvent(1)
    }
}
