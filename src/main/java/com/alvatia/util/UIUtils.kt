/*
 * Shows and hides progress dialogs, shows toasts, and runs simple screen animations. The caller
 * creates and owns every dialog and passes it in. rcProgressDialog fills the caller's Dialog with
 * the rc_progress_dialog layout and a message, and hideProgressDialog later dismisses that same
 * dialog only if it is still showing.
 */
package com.alvatia.util

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alvatia.R

object UIUtils {
    private var mProgressDialog: AlertDialog? = null

    /**
     * Stops back-press and outside-touch dismissal, so the caller must dismiss the dialog itself.
     */
    fun showProgress(msg: String, progressDialog: ProgressDialog) {
        progressDialog.setCancelable(false)
        progressDialog.setMessage(msg)
        progressDialog.show()
    }

    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    /**
     * Slide transition for an activity change
     *
     * @param act Activity used to override pending transition
     */
    fun animActivityChange(act: Activity) {
        act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Animates a textview from initial value to final value over 500 ms
     */
    fun animateNumberTextView(initialValue: Int, finalValue: Int, textview: TextView?) {
        // A null view makes this call a no-op.
        if (textview == null)
            return

        val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)
        valueAnimator.duration = 500

        // Each frame writes the current interpolated integer as text, counting through the values
        // between initialValue and finalValue.
        valueAnimator.addUpdateListener { animation -> textview.text = animation.animatedValue.toString() }
        valueAnimator.start()
    }

    @JvmStatic
    fun rcProgressDialog(progressDialog: Dialog?, message: String) {
        if (progressDialog != null) {
            // The layout must be set before rcDialog_text is looked up, and that id must resolve
            // to a TextView for the cast to succeed.
            progressDialog.setContentView(R.layout.rc_progress_dialog)
            progressDialog.setCancelable(true)
            // A transparent window background means only the layout's own drawing shows.
            progressDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val dialogText = progressDialog.findViewById<View>(R.id.rcDialog_text) as TextView
            dialogText.text = message
            progressDialog.show()
        }
    }

    @JvmStatic
    fun rcProgressDialog(progressDialog: Dialog?, message: String, isCancelable: Boolean) {
        if (progressDialog != null) {
            progressDialog.setContentView(R.layout.rc_progress_dialog)
            progressDialog.setCancelable(isCancelable)
            progressDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            val dialogText = progressDialog.findViewById<View>(R.id.rcDialog_text) as TextView
            dialogText.text = message
            progressDialog.show()
        }
    }

    fun hideProgressDialog(progressDialog: Dialog?) {
        // The isShowing check makes repeated calls, or calls made before showing, do nothing.
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

}
