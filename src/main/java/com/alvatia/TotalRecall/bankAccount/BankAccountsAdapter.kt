/*
 * Binds a list of bank accounts into rows that show the bank name, IFSC, account number and a
 * verification status, and reports row actions back to the caller through OnBankItemSelection. The
 * Mode given at construction decides which controls onBindViewHolder shows and which listeners the
 * ViewHolder registers. In SELECTION mode a tap on a row picks a verified account. In SIMPLE mode
 * the row handles edit and delete taps and a long press that asks for the account to be made
 * primary. The adapter keeps the chosen account number and rebinds every row after a pick, so only
 * the matching radio button stays checked.
 */
package com.alvatia.TotalRecall.bankAccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.widgets.TypefaceTextView

class BankAccountsAdapter(
    private val accounts: List<Account>,
    private val mode: Mode,
    private val onItemSelection: OnBankItemSelection? = null
) : RecyclerView.Adapter<BankAccountsAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder and used for colour lookups in onBindViewHolder,
     * which relies on a holder having been created first.
     */
    private lateinit var mContext: Context
    /**
     * Account number of the last verified row picked in SELECTION mode, compared against each
     * row's accountNo on bind.
     */
    private var selectedAccount: String = ""

    enum class Mode {
        SIMPLE, SELECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_bank_account_item, parent, false)
        mContext = parent.context
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = accounts[position]
        holder.bankName.text = account.bankName
        holder.ifscCode.text = account.bankIfsc
        holder.accountNumber.text = account.accountNo

        // verified must be non-null or the !! throws. A verified primary account shows the primary
        // text, the welcome2 colour and ic_verified. A verified non-primary account shows the
        // verified text, the primary colour and ic_check_circle.
        if (account.verified!!) {
            holder.statusText.text = if (account.primary == true)
                App.appContext.getString(R.string.primary)
            else App.appContext.getString(R.string.verified)

            holder.statusText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (account.primary == true) R.color.welcome2 else R.color.primary
                )
            )

            holder.status.setImageResource(
                if (account.primary == true) R.drawable.ic_verified
                else R.drawable.ic_check_circle
            )

            holder.selectAccount.visibility = View.VISIBLE
            holder.editIcon.visibility = View.GONE
            holder.deleteAccount.visibility = View.GONE
        } else {
            holder.statusText.text = App.appContext.getString(R.string.unverified)
            holder.statusText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.material_red_500
                )
            )
            holder.status.setImageResource(R.drawable.ic_unverified_circle)
            holder.selectAccount.visibility = View.INVISIBLE
            holder.deleteAccount.visibility = View.VISIBLE
            holder.editIcon.visibility = View.VISIBLE
        }



        // This block overrides the visibility set above. The final states are: SIMPLE and verified
        // shows delete only; SIMPLE and unverified shows delete and edit; SELECTION and verified
        // shows the radio only; SELECTION and unverified shows delete and edit with the radio
        // invisible.
        if (mode == Mode.SIMPLE) {
            holder.selectAccount.visibility = View.INVISIBLE
            if (account.verified!!) {
                holder.deleteAccount.visibility = View.VISIBLE
                holder.selectAccount.visibility = View.INVISIBLE
            } else {
                holder.editIcon.visibility = View.VISIBLE
            }
        } else {
            if (account.verified!!) {
                holder.selectAccount.visibility = View.VISIBLE
            } else {
                holder.deleteAccount.visibility = View.VISIBLE
            }
        }

        //build a constraint set
        val constraintSet = ConstraintSet()
        //get the existing constraints so we don't have to reset ALL of them
        if (holder.deleteAccount.visibility == View.GONE) {
            // Reached only when delete is GONE, which after the mode block happens only for a
            // verified row in SELECTION mode. The edit icon's end is then tied to the parent
            // layout's end.
            constraintSet.clone(holder.constraintLayout)
            constraintSet.connect(
                holder.editIcon.id,
                ConstraintSet.END,
                holder.constraintLayout.id,
                ConstraintSet.END
            )
            constraintSet.applyTo(holder.constraintLayout)
        }

        // Checks the radio only for the row whose account number matches selectedAccount, which
        // also clears stale checks on recycled rows.
        holder.selectAccount.isChecked = selectedAccount == account.accountNo
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        View.OnLongClickListener {

        val bankName: TextView
        val accountNumber: TextView
        val ifscCode: TextView
        val selectAccount: RadioButton
        val deleteAccount: ImageView
        val status: ImageView
        val statusText: TextView
        val editIcon: ImageView
        val constraintLayout: ConstraintLayout

        init {
            // In SELECTION mode taps on the row, radio, edit and delete are handled. In SIMPLE
            // mode edit and delete taps and a long press on the row are handled, and the row
            // itself gets no tap handler.
            if (mode == Mode.SELECTION) {
                view.setOnClickListener(this)
                view.findViewById<RadioButton>(R.id.selectAccount).setOnClickListener(this)
                view.findViewById<ImageView>(R.id.edit_icon).setOnClickListener(this)
                view.findViewById<ImageView>(R.id.deleteAccount).setOnClickListener(this)
            } else {
                view.findViewById<ImageView>(R.id.deleteAccount).setOnClickListener(this)
                view.findViewById<ImageView>(R.id.edit_icon).setOnClickListener(this)
                view.setOnLongClickListener(this)
            }
            bankName = view.findViewById<TypefaceTextView>(R.id.bank_name)
            accountNumber = view.findViewById<TypefaceTextView>(R.id.ac_number)
            ifscCode = view.findViewById<TypefaceTextView>(R.id.ifsc_code)
            selectAccount = view.findViewById(R.id.selectAccount)
            deleteAccount = view.findViewById(R.id.deleteAccount)
            status = view.findViewById(R.id.status_icon)
            statusText = view.findViewById<TypefaceTextView>(R.id.status_text)
            editIcon = view.findViewById(R.id.edit_icon)
            constraintLayout = view.findViewById(R.id.constraintLayout)
        }

        /**
         * Registered only in SIMPLE mode. It consumes the long press and asks the caller to make
         * this account primary.
         */
        override fun onLongClick(v: View?): Boolean {
            onItemSelection?.onAddPrimary(accounts[adapterPosition])
            return true
        }

        override fun onClick(v: View?) {
            // Identifies the clicked view by looking up the edit and delete views again. Any other
            // view is the row or the radio button.
            if (v == itemView.findViewById<View>(R.id.edit_icon)) {
                onItemSelection?.onBankEdit(accounts[adapterPosition])
            } else if (v == itemView.findViewById<View>(R.id.deleteAccount)) {
                onItemSelection?.removeBankAccount(accounts[adapterPosition])
            } else {
                // In SIMPLE mode the row has no click listener, so this branch acts only in
                // SELECTION mode.
                if (mode == Mode.SELECTION) {
                    // Selection depends on the account's verified flag, so primary rows count as
                    // verified here.
                    if (accounts[adapterPosition].verified == true) {
                        // A verified pick is recorded and reported with true. An unverified pick
                        // is reported with false and leaves the current selection as it was.
                        selectAccount.isChecked = true
                        selectedAccount = accounts[adapterPosition].accountNo ?: ""
                        onItemSelection?.onItemSelected(accounts[adapterPosition], true)

                    } else {
                        onItemSelection?.onItemSelected(accounts[adapterPosition], false)
                    }
                    // Rebinds every row so that the comparison in onBindViewHolder clears the
                    // previously checked radio.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Implemented by the hosting screen. onAddPrimary fires only from a long press in SIMPLE mode,
     * and onItemSelected fires only from taps in SELECTION mode.
     */
    interface OnBankItemSelection {
        fun removeBankAccount(account: Account)
        fun onItemSelected(account: Account, verified: Boolean)
        fun onBankEdit(account: Account)
        fun onAddPrimary(account: Account)
    }
}
