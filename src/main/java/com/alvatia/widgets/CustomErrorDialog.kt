/*
 * Shows a plain alert dialog with an OK button that dismisses it; the text comes from the
 * fragment's arguments under the message key. Injection runs in onAttach, which comes before
 * onCreateDialog, so the injected fields are set by the time the dialog is built.
 */
package com.alvatia.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.alvatia.App
import com.alvatia.client.ProductClient
import javax.inject.Inject

/**
 * A dialog that shows an error message with an OK button. Its client is injected when it is
 * attached.
 */
class CustomErrorDialog : DialogFragment() {

    @Inject
    lateinit var mProductClient: ProductClient

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing arguments bundle or message gives a dialog with empty text.
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(MESSAGE).orEmpty())
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val MESSAGE = "message"
    }
}
