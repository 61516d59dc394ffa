/*
 * Shows one card per account with its number, balance, bank logo, last-update time, today's
 * spending and a selection tick. The list changes only through `update`, which replaces the whole
 * list and redraws it. Today's spending is filled in lazily. When a row binds with an empty
 * `usageToday`, the adapter asks the listener for that account's usage by key and position.
 * `updateAccountUsage` then stores the summed figure on the model and rebinds just that row. Taps
 * report the account to the listener and move the `selected` key, which decides where the tick
 * shows.
 */
package com.alvatia.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvatia.App
import com.alvatia.R
import com.alvatia.db.AccountModel
import com.alvatia.db.TransactionModel
import com.alvatia.util.setVisibility
import com.alvatia.util.space
import com.alvatia.util.toRupee
import com.alvatia.widgets.TypefaceTextView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WalletAccountsAdapter(private var listener: WalletClickListener, private var size: Int)
    : RecyclerView.Adapter<WalletAccountsAdapter.WalletAccountsViewHolder>() {

    private var mSize = size
    private var mList: MutableList<AccountModel> = ArrayList()
    /**
     * Primary key of the ticked account, compared against each row's key on bind; an empty value
     * ticks no row.
     */
    var selected: String = ""

    interface WalletClickListener {
        fun onWalletClicked(accountModel: AccountModel)
        fun getAccountUsage(id: String, position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletAccountsViewHolder {
        return WalletAccountsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.accounts_wallet_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size

    }

    override fun onBindViewHolder(holder: WalletAccountsViewHolder, position: Int) {
        if (mList.size == 0) return
        var current = mList[position]
        val amount = current.balance

        with(holder) {
            accountNumber.text = current.acc_num
            balance.text = App.appContext.getString(R.string.balance).space(amount)
            // The logo path is appended to a fixed host; an account matching no bank yields just
            // the host.
            Glide.with(App.appContext).load("https://media.graphcms.com" + getAccountImage(current.accountName)).into(accountImage)
            //getDateAndTime
            val format = SimpleDateFormat("MMM dd, hh:mm", Locale.UK)
            val calender = Calendar.getInstance()
            calender.timeInMillis = current.lastUpdate
            val dateStr: String = format.format(calender.time)
            updated.text = App.appContext.getString(R.string.updated).space(dateStr)

            // An empty value means usage has not been fetched yet: the listener is asked for it,
            // and the row is rebound once `updateAccountUsage` stores a figure. "0" shows the
            // no-expenses text; any other value is formatted as rupees.
            when (current.usageToday) {
                "" -> {
                    listener.getAccountUsage(current.primaryKey, position)
                }
                "0" -> {
                    amountSpent.text = App.appContext.getString(R.string.no_expenes_today)
                }
                else -> {
                    amountSpent.text = current.usageToday.toRupee()
                }
            }

            // Ticks only the row whose key equals `selected`.
            acSelected.setVisibility(selected == current.primaryKey)


        }
    }

    inner class WalletAccountsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val accountImage: ImageView = itemView.findViewById(R.id.accountIv)
        val accountNumber: TypefaceTextView = itemView.findViewById(R.id.accountNumberTv)
        val amountSpent: TypefaceTextView = itemView.findViewById(R.id.amountSpentTv)
        val balance: TypefaceTextView = itemView.findViewById(R.id.balanceTv)
        val accountRoot: CardView = itemView.findViewById(R.id.accountsRoot)
        val updated: TypefaceTextView = itemView.findViewById(R.id.updatedOnTv)
        val acSelected: ImageView = itemView.findViewById(R.id.accountSelected)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * `adapterPosition` is read at click time, so the account reported matches the list as it
         * is now, not as it was when bound.
         */
        override fun onClick(p0: View?) {
            listener.onWalletClicked(mList[adapterPosition])
            // Selection marking is only used by the totalrecall application id
            if ("com.alvatia.totalrecallapp".contains("totalrecall")) {
                // Every row must be redrawn, not just this one, so the previously ticked row loses
                // its tick.
                selected = mList[adapterPosition].primaryKey
                notifyDataSetChanged()
            }
        }

    }

    // Maps the bank in the account name to its logo path on the image host
    private fun getAccountImage(accountName: String): String {
        // Patterns are tried top to bottom as case-insensitive substrings, so the first match
        // wins. For example, a name containing both "HDFC" and "SBI" gets the HDFC path.
        return when {
            "(?:KOTAK)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/RoaWeqtLSrSacRACwKDb"
            "(?:DBS)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/xLIQirRjTcCBiTEhGJvG"
            "(?:PNB)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/IwuhpDTKR8ij8upkJA5g"
            "(?:HDFC)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/IwuhpDTKR8ij8upkJA5g"
            "(?:SBI)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/t7zyJUKHQzakCur8cKaF"
            "(?:ICICI)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/RXWkIuxPReiEiNtktfnq"
            "(?:BOB)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/YG57vkqsSV2CER9cPxuH"
            "(?:IDBI)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/m89rKmD8RIKf1lEqdYHn"
            "(?:AXIS)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/xeqGaHWUSaSgDnoFvO6D"
            "(?:OBC)".toRegex(RegexOption.IGNORE_CASE).find(accountName) != null -> "/IwuhpDTKR8ij8upkJA5g"
            else -> {
                ""
            }
        }
    }

    /**
     * A null list is ignored and leaves the current rows untouched. Otherwise the contents are
     * replaced wholesale and the whole list is redrawn.
     */
    fun update(accounts: List<AccountModel>?) {
        accounts?.let {
            mList.clear()
            mSize = accounts.size
            mList.addAll(accounts)
            notifyDataSetChanged()
        }
    }

    fun updateAccountUsage(list: List<TransactionModel>?, position: Int, id: String) {
        list?.let {
            try {
                // Each amount is parsed as a float and truncated before summing. For example,
                // "120.50" and "30" become 120 + 30 = 150, stored as "150".
                val sum = list.map { it.amount.toFloat().toInt() }.sum()
                mList[position].usageToday = sum.toString()
                notifyItemChanged(position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

}
