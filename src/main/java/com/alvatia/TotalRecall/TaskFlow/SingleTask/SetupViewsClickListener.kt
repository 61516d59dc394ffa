/*
 * When the view is clicked, shows a loading dialog, sends the task's user_id to the address lookup
 * and hands the reply to SetupViewsAddressListener.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import android.view.View
import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.CommonApiCalls
import com.alvatia.util.UIUtils

internal class SetupViewsClickListener(val owner: SingleTaskCommon) : View.OnClickListener {

    override fun onClick(v: View?) {
        UIUtils.rcProgressDialog(owner.mProgressDialog, owner.getString(R.string.loading))
        val map = HashMap<String, Any>()
        map["user_id"] = owner.task.userid!!

        CommonApiCalls().getAddresses(SetupViewsAddressListener(this), map)
    }
}
