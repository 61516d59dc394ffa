/*
 * Shows the user's accounts in a list backed by a lifecycle-aware query from the account DAO,
 * after first turning newly received bank SMS into stored data. The activity serves as the list
 * adapter's click listener: when the adapter asks for one row's usage through getAccountUsage, the
 * activity queries that account's transactions from midnight until now and passes them back to the
 * adapter by row position. onCreate's order matters, because injection, the adapter and the SMS
 * parse must all exist before the first query is observed.
 */
package com.alvatia.wallet

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvatia.App
import com.alvatia.R
import com.alvatia.AppWiseUtis.Sms.SmsUtilsNew
import com.alvatia.db.AccountDao
import com.alvatia.db.AccountModel
import com.alvatia.db.TransactionDao
import com.alvatia.db.TransactionModel
import com.alvatia.widgets.TypefaceTextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import javax.inject.Inject

class AccountsActivity : AppCompatActivity(), WalletAccountsAdapter.WalletClickListener {

    @Inject
    internal lateinit var dao: AccountDao
    @Inject
    internal lateinit var tDao: TransactionDao
    private val toolbar get() = findViewById<View>(R.id.toolbar)
    private val accountsRv get() = findViewById<RecyclerView>(R.id.accountsRv)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches dao or tDao, since lateinit fields throw until they are
        // set.
        App.appComponent.inject(this)
        setContentView(R.layout.activity_accounts)
        // Must come before getData, whose observer casts accountsRv.adapter to
        // WalletAccountsAdapter.
        setupRecyclerView()
        setupToolbar()
        // Bank messages that arrived since the last visit become accounts and transactions first.
        SmsUtilsNew(this).parseNewSms(dao)
        getData()
    }

    private fun getData() {
        // Bound to this activity's lifecycle, so each emission replaces the adapter's accounts
        // while the screen is active.
        dao.getCards().observe(this, Observer<List<AccountModel>> { accounts ->
            (accountsRv.adapter as WalletAccountsAdapter).update(accounts)
        })
    }

    private fun setupRecyclerView() {
        accountsRv.apply {
            val walletAccountsAdapter = WalletAccountsAdapter(this@AccountsActivity, 10)
            adapter = walletAccountsAdapter
            layoutManager = LinearLayoutManager(this@AccountsActivity)
        }
    }

    override fun onWalletClicked(accountModel: AccountModel) {
    }

    /**
     * The range runs from the start of today to the moment of the call, e.g. a call at 14:30
     * covers 00:00 to 14:30 today.
     */
    override fun getAccountUsage(id: String, position: Int) {
        val currentTime = Calendar.getInstance().timeInMillis
        // Midnight of the current day
        val startOfDay = Calendar.getInstance().apply {
            timeInMillis = currentTime
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        }.timeInMillis
        tDao.getTransaction(id, startOfDay, currentTime).observe(this, Observer<List<TransactionModel>> { transactions ->
            (accountsRv.adapter as WalletAccountsAdapter).updateAccountUsage(transactions, position, id)
        })
    }

    private fun setupToolbar() {
        toolbar.findViewById<TypefaceTextView>(R.id.actionbar_title).text = "Accounts"
    }
}
