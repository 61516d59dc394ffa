/*
 * Holds one statement row that can open to show its transactions. The constructor finds the views
 * and wires the arrow so that a tap expands or collapses the group and turns the arrow to match.
 * bind then fills the title, amount and arrow icon from a Statement, and it resets every view it
 * touches, so a reused row keeps nothing from its earlier statement.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.adapters

import android.view.View
import android.widget.ImageView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.Statement
import com.alvatia.ui.expandableRecyclerView.Parent
import com.alvatia.ui.expandableRecyclerView.ParentViewHolder
import com.alvatia.util.addTab
import com.alvatia.util.space
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

class StatementMonthAdapter(itemView: View) : ParentViewHolder<Parent<Any>, Any>(itemView) {

    private val title: TypefaceTextView
    private val toggleView: ImageView
    private val amount: TypefaceTextView

    init {

        title = itemView.findViewById(R.id.card_month)
        amount = itemView.findViewById(R.id.card_month_amount)
        toggleView = itemView.findViewById(R.id.toggle_button)
        // The rotation tracks the state: 180 degrees while open, 0 while closed.
        toggleView.setOnClickListener {
            if (isExpanded) {
                collapseView()
                toggleView.rotation = 0f
            } else {
                expandView()
                toggleView.rotation = 180f
            }
        }

    }


    fun bind(statement: Statement) {
        try {
            title.text = Utils.getFormattedDate(statement.date!!, 1).addTab() + statement.description
        } catch (e: Exception) {
            // Fall back to the raw date when it cannot be formatted
            title.text = (statement.date ?: "").addTab() + statement.description
            e.printStackTrace()
        }

        // Only bills with transactions show the expand toggle
        toggleView.setImageResource(R.drawable.ic_icon_sidebutton_02)
        // The icon is set first so a reused row that had it cleared gets it back; for example, a
        // "Bill" with 3 transactions keeps the arrow, while a "Bill" with none, or any other
        // description, gets resource 0, which clears the image; a "Bill" must have a non-null
        // transactions list.
        if (statement.description == "Bill") {
            if (statement.transactions!!.size == 0) {
                toggleView.setImageResource(0)
            }
        } else {
            toggleView.setImageResource(0)
        }

        amount.visibility = View.VISIBLE

        amount.text = App.appContext.getString(R.string.rupee_symbol).space() + statement.amount
    }

    override fun shouldItemViewClickToggleExpansion(): Boolean {
        return true
    }

}
