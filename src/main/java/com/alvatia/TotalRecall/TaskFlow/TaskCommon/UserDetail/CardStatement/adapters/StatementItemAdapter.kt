/*
 * Holds one transaction row: the constructor looks up the date, name and amount views once, and
 * onBind fills them from a Transaction each time the row is reused.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.adapters

import android.view.View

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.Transaction
import com.alvatia.ui.expandableRecyclerView.ChildViewHolder
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

class StatementItemAdapter(itemView: View) : ChildViewHolder<Any>(itemView) {
    internal var date: TypefaceTextView
    internal var name: TypefaceTextView
    internal var amount: TypefaceTextView

    internal var details: TypefaceTextView? = null

    init {
        date = itemView.findViewById(R.id.card_use_date)
        name = itemView.findViewById(R.id.card_use_product_name)
        amount = itemView.findViewById(R.id.card_use_amount)
    }

    /**
     * A null agreementDate also ends in the catch, since the !! throws inside the try, and the
     * date view is left blank.
     */
    fun onBind(item: Transaction) {
        try {
            date.text = Utils.getFormattedDate(item.agreementDate!!, 0)
        } catch (e: Exception) {
            // Fall back to the raw date when it cannot be formatted
            date.text = item.agreementDate
            e.printStackTrace()
        }

        name.text = item.productName
        // productPrice must be non-null; a price of 1250.0 shows as the rupee symbol followed by
        // "1250.0".
        amount.text = App.appContext.getString(R.string.rupee_symbol) + item.productPrice!!.toDouble()
    }
}
