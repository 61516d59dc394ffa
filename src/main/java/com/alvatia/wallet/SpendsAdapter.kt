/*
 * A RecyclerView adapter that lists transactions, starting with a fixed number of empty
 * placeholder rows until update supplies real data. Binding a row sets its label from the pot or a
 * Debit/Credit label, picks an icon by category, formats the date and, only in builds whose
 * application ID contains "totalrecall", shows a reimbursement badge. Row clicks reach
 * SpendsClickListener under the same build condition and only for positions backed by a real
 * model. The list and mSize move together on each update.
 */
package com.alvatia.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.App
import com.alvatia.BuildConfig
import com.alvatia.R
import com.alvatia.db.CATEGORY
import com.alvatia.db.REIMBURSEMENT_STATUS
import com.alvatia.db.TransactionModel
import com.alvatia.util.setGone
import com.alvatia.util.setVisible
import com.alvatia.util.toRupee
import com.alvatia.widgets.TypefaceTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * size sets the initial row count. Rows stay empty until the first non-null update.
 */
class SpendsAdapter(private var listener: SpendsClickListener, private val size: Int) : RecyclerView.Adapter<SpendsAdapter.SpendsViewHolder>() {

    /**
     * Stays empty until update, while getItemCount still reports mSize rows.
     */
    private val list: MutableList<TransactionModel> = mutableListOf()
    // Shows `size` placeholder rows until data arrives
    private var mSize: Int = size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpendsViewHolder {
        return SpendsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.spends_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mSize
    }

    override fun onBindViewHolder(holder: SpendsViewHolder, position: Int) {
        // Placeholder rows keep whatever the inflated layout shows.
        if (list.size == 0)
            return
        val model = list[position]

            // The pot is the default label. The when below replaces it for debit and credit
            // account types.
            holder.spendsName.text = model.pot
            holder.spendsAmount.text = model.amount.toRupee()

        // Matches on each type's key. Regular cards and any unmatched type both fall back to the
        // pot.
        when (model.transactionType) {
            WalletDataClasses.TRType.DEBIT_AC.key -> {
                holder.spendsName.text = "Debit"
            }
            WalletDataClasses.TRType.CREDIT_AC.key -> {
                holder.spendsName.text = "Credit"
            }
            WalletDataClasses.TRType.REGULAR_CARD.key -> {
                holder.spendsName.text = model.pot
            }
            else -> {
                holder.spendsName.text = model.pot

            }
        }
        val spendsDrawable = holder.spendsIcon
        // The category is stored as an enum name. Anything other than FOOD, including null, gets
        // the invoice icon.
        if (model.cat == CATEGORY.FOOD.name)
            spendsDrawable.setImageDrawable(ContextCompat.getDrawable(App.appContext, R.drawable.ic_restaurant_))
        else
            spendsDrawable.setImageDrawable(ContextCompat.getDrawable(App.appContext, R.drawable.ic_invoice_))

        // hh is a 12-hour field with no AM/PM marker, so 14:05 on 3 March shows "Mar 03, 02:05".
        // Locale.UK keeps month names in English.
        val formatter = SimpleDateFormat("MMM dd, hh:mm", Locale.UK)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = model.date
        holder.spendDate.text = formatter.format(calendar.time)
        // Outside these builds the badge is always hidden.
        if (BuildConfig.APPLICATION_ID.contains("totalrecall")) {
            when (model.reimbursementStatus) {
                REIMBURSEMENT_STATUS.RECEIVED.name -> {
                    holder.salesExpense.setVisible()
                    holder.salesExpense.text = App.appContext.getString(R.string.reimbursed)
                }
                REIMBURSEMENT_STATUS.PROCESSING.name -> {
                    holder.salesExpense.setVisible()
                    holder.salesExpense.text = App.appContext.getString(R.string.processing)
                }
                REIMBURSEMENT_STATUS.MARKED.name -> {
                    holder.salesExpense.setVisible()
                    holder.salesExpense.text = App.appContext.getString(R.string.sales_expense)
                }
                else -> {
                    // Hiding is required because a recycled holder may still show the badge from
                    // an earlier row.
                    holder.salesExpense.setGone()
                }
            }
        } else {
            holder.salesExpense.setGone()
        }
    }

    /**
     * A null list is ignored, which keeps the current rows or placeholders. An empty list drops
     * the count to zero.
     */
    fun update(it: List<TransactionModel>?) {
        it?.let {
            mSize = it.size
            list.clear()
            list.addAll(it)
            // Rebinds every row, since there is no per-item diff.
            notifyDataSetChanged()
        }
    }


    interface SpendsClickListener {
        fun onSpendsClicked(transactionModel: TransactionModel)
    }


    /**
     * Declared inner so that onClick can read the adapter's list.
     */
    inner class SpendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val spendsIcon = itemView.findViewById<ImageView>(R.id.spendsIv)
        val spendsName = itemView.findViewById<TypefaceTextView>(R.id.spendsNameTv)
        val spendsAmount = itemView.findViewById<TypefaceTextView>(R.id.spendsAmountTv)
        val date = itemView.findViewById<TypefaceTextView>(R.id.spendsDateTv)
        val spendsRoot: ConstraintLayout = itemView.findViewById(R.id.spendsRoot)
        val spendDate: TypefaceTextView = itemView.findViewById(R.id.spendsDate)
        val salesExpense: TypefaceTextView = itemView.findViewById(R.id.sales_expense)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // In other builds a click does nothing.
            if (BuildConfig.APPLICATION_ID.contains("totalrecall")) {
                // Placeholder rows have no model behind them
                if (adapterPosition in list.indices) {
                    listener.onSpendsClicked(list[adapterPosition])
                }
            }
        }
    }

}
