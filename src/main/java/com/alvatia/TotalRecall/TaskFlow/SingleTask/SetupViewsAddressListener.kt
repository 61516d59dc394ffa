/*
 * Handles the reply to the address lookup that SetupViewsClickListener starts, reaching the
 * fragment's views and progress dialog through clickListener.owner. Every path first hides the
 * progress dialog. A "success" result with one or more addresses opens a picker of formatted
 * addresses, and the chosen text is copied into the profile_address view. An empty list or any
 * other result shows a snackbar instead.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.app.AlertDialog
import android.content.DialogInterface
import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.AddressListener
import com.alvatia.TotalRecall.ApiCalls.model.AddressResponse
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

internal class SetupViewsAddressListener(val clickListener: SetupViewsClickListener) : AddressListener {

    override fun onSuccess(model: AddressResponse) {
        UIUtils.hideProgressDialog(clickListener.owner.mProgressDialog)
        // The match is exact and case-sensitive, and a null result also falls through to the error
        // snackbar.
        if (model.result.equals("success")) {
            // Elvis binds tighter than the comparison, so a null address list counts as size 0 and
            // takes the no-extra-address branch.
            if (model.address?.size ?: 0 > 0) {
                val array = arrayOfNulls<CharSequence>(model.address?.size ?: 0)
                for (i in 0 until (model.address?.size ?: 0)) {
                    array[i] = model.address?.get(i)?.let { FlavorsUtils.getFormattedAddress(it) }
                }
                val builder = AlertDialog.Builder(clickListener.owner.activity!!)
                builder.setTitle(clickListener.owner.getString(R.string.address_list))
                builder.setItems(array, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        val textView = clickListener.owner.root.findViewById<TypefaceTextView>(R.id.profile_address)
                        // which is the tapped row's index, so the same array that fed the dialog
                        // supplies the text.
                        textView.text = array[which]
                        dialog!!.cancel()
                    }
                })
                builder.create().show()
            } else {
                Utils.snackPeak(clickListener.owner.activity!!, clickListener.owner.getString(R.string.no_extra_address))
            }
        } else {
            Utils.snackPeak(clickListener.owner.activity!!, clickListener.owner.getString(R.string.something_went_wrong))
        }
    }

    override fun onFail(t: Throwable) {
        UIUtils.hideProgressDialog(clickListener.owner.mProgressDialog)
        Utils.snackPeak(clickListener.owner.activity!!, clickListener.owner.getString(R.string.something_went_wrong))
    }
}
