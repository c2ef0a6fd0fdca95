/*
 * Shows an AlertDialog with one message, a confirm button and a fixed cancel button that only
 * dismisses. Builder creates the fragment up front and writes its private fields before show();
 * onCreateDialog reads those fields later.
 */
package com.cydator.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle

/** A confirmation with one message, a confirm button and a cancel button. */
class GmConfirmDialog : DialogFragment() {
    /**
     * These are plain fields and are not saved in arguments, so a fragment the system recreates
     * gets the defaults: an empty message and no confirm action.
     */
    private var message = ""
    private var confirmText = "确定"
    /**
     * If this is null, confirm only dismisses the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton("取消", null)
            .create()

    class Builder(private val fragmentManager: FragmentManager) {
        private val dialog = GmConfirmDialog()

        fun setMessage(message: String) = apply { dialog.message = message }

        fun setConfirmText(confirmText: String) = apply { dialog.confirmText = confirmText }

        fun setOnConfirm(onConfirm: () -> Unit) = apply { dialog.onConfirm = onConfirm }

        // Adds the fragment under the tag "GmConfirmDialog".
        fun show() = dialog.show(fragmentManager, "GmConfirmDialog")
    }

    companion object {
        fun builder(fragmentManager: FragmentManager) = Builder(fragmentManager)
    }
}
