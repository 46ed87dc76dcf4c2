/*
 * Base for dialog fragments that take their window style from a WindowParam annotation on the
 * subclass. onCreateDialog builds the Dialog and stores it in mDialog before it calls setupDialog,
 * so subclasses can use mDialog during setup. show adds the fragment only if it is not already
 * added and commits allowing state loss. dismiss does nothing unless the dialog is showing, and
 * onDestroy dismisses without saving state.
 */
package com.dalderix.base.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.dialog.window.WindowParams
import com.yestory.cc.ebook.base.widget.WindowParam

abstract class SimpleDialogFragment : DialogFragment() {

    /**
     * Set in onAttach only when the host context is itself a LifecycleOwner; otherwise it stays
     * null.
     */
    var lifecycleOwner: LifecycleOwner? = null

    abstract fun setupDialog(savedInstanceState: Bundle?)

    /**
     * Assigned in onCreateDialog before setupDialog runs; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var mDialog: Dialog

    open val dm by lazy {
        resources.displayMetrics
    }

    open val maxWidth by lazy {
        dm.widthPixels
    }

    open val maxHeight by lazy {
        dm.heightPixels
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LifecycleOwner) {
            lifecycleOwner = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Window settings come from the subclass annotation, or defaults when it is absent
        val attr = javaClass.getAnnotation(WindowParam::class.java)?.let {
            WindowParams(it.gravity, it.styleName, it.outSideCanceled, it.animRes, it.canceled, it.dimAmount)
        } ?: WindowParams()

        mDialog = if (attr.styleName.isNotEmpty()) {
            // The style is resolved by its name inside the app's own package.
            Dialog(requireContext(), resources.getIdentifier(attr.styleName, "style", context?.packageName))
        } else {
            Dialog(requireContext())
        }
        setupDialog(savedInstanceState)
        return ensureDialog()
    }

    override fun dismiss() {
        if (dialog?.isShowing == true) {
            super.dismiss()
        }
    }

    fun ensureDialog(): Dialog = mDialog

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!this.isAdded) {
                val transaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
                transaction.show(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
