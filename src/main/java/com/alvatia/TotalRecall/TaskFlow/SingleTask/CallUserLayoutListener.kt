/*
 * Handles the result of the alternate-contact lookup for the current task. On a "success" result
 * with entries, it builds a dialog that lists the task's own mobile first, followed by each
 * alternate number. Picking an entry either places a call through the view model or copies the
 * number to the clipboard, depending on whether the agent's roles include "collection_agent". With
 * no entries, or when the lookup fails, the task's own mobile is used directly. Both callbacks
 * hide the progress dialog first.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.app.AlertDialog

import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.AltContactListener
import com.alvatia.TotalRecall.ApiCalls.model.AltContactResponse
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import kotlin.text.substringAfter
import kotlin.text.substringBefore

/**
 * Callback for the alternate contact list; lets the agent pick a number to call or copy.
 */
class CallUserLayoutListener(private val common: SingleTaskCommon) : AltContactListener {
    override fun onSuccess(model: AltContactResponse) {
        UIUtils.hideProgressDialog(common.mProgressDialog)
        if (model?.result.equals("success")) {
            if ((model?.data?.size ?: 0) > 0) {
                // The array holds one more slot than there are alternates: index 0 is the task's
                // own "Self" entry, and alternates fill 1..size. For example, 2 alternates give 3
                // items.
                val ss = arrayOfNulls<CharSequence>((model?.data?.size ?: 0) + 1)
                ss[0] = "Number : ${common.task.mobile ?: ""}" +
                        "\n" +
                        "Name : Self" +
                        "\n" +
                        "Source : Application" +
                        "\n"
                for (i in 0 until (model?.data?.size ?: 0)) {
                    ss[i+1] = "Number : ${model?.data?.get(i)?.alternateMobile}" +
                            "\n" +
                            "Name : ${model?.data?.get(i)?.alternateName}" +
                            "\n" +
                            "Source : ${model?.data?.get(i)?.source}" +
                            "\n"
                }
                val mBuilder = AlertDialog.Builder(common.activity!!)
                mBuilder.setTitle(common.getString(R.string.alternate_no_list))
                mBuilder.setItems(ss) { dialog, which ->
                    val itemSelect = ss[which] as String?
                    val validateNumber = itemSelect?.substringAfter("Number : ")?.substringBefore("\n")
                    if ((validateNumber
                            ?: "").isNotEmpty()
                    ) {
                        // Spaces are stripped before comparing with the task mobile, so picking
                        // the Self entry is not reported as an alternate call.
                        if ((validateNumber
                                ?: "").replace(" ", "") != common.task.mobile!!
                        ) {
                            common.trAnalytics.agentCalledAlternate(common.pm.phoneNumber,
                                    validateNumber
                                            ?: "")
                        }
                    }
                    // The role check picks calling for collection agents and clipboard copy for
                    // everyone else. The same split is repeated in the fallback paths below.
                    if (common.pm.trRoles.contains("collection_agent")) {
                        common.viewModel.callUser(validateNumber!!)
                    } else {
                        common.copyToClipboard(validateNumber!!)
                    }
                    dialog.cancel()
                }
                val alert = mBuilder.create()
                alert.show()
            } else {
                // When there are no alternates, no dialog is shown and the task's own mobile is
                // acted on right away.
                if (common.pm.trRoles.contains("collection_agent")) {
                    common.viewModel.callUser(common.task.mobile!!)
                } else {
                    common.copyToClipboard(common.task.mobile!!)
                }

            }
        } else {
            Utils.snackPeak(common.activity!!, common.getString(R.string.something_went_wrong))
        }
    }

    /**
     * A failed lookup does not block the agent, who still proceeds with the task's primary mobile.
     */
    override fun onFail(throwable: Throwable) {
        UIUtils.hideProgressDialog(common.mProgressDialog)
        if (common.pm.trRoles.contains("collection_agent")) {
            common.viewModel.callUser(common.task.mobile!!)
        } else {
            common.copyToClipboard(common.task.mobile!!)
        }
    }


}
