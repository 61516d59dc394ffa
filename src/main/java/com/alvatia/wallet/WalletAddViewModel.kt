package com.alvatia.wallet

import androidx.lifecycle.ViewModel

import com.alvatia.App
import com.alvatia.db.TransactionDao
import com.alvatia.db.TransactionModel
import com.alvatia.db.TransactionUtils

import javax.inject.Inject

/**
 * Persists a new transaction through `TransactionUtils` using a field-injected DAO. `init` throws
 * if `App.appComponent` is null, so the component must exist first.
 */
class WalletAddViewModel : ViewModel() {
    @Inject
    lateinit var transactionDao: TransactionDao

    init {
        App.appComponent?.inject(this) ?: throw NullPointerException()
    }

    fun addTransaction(transaction: TransactionModel) {
        TransactionUtils.addTransaction(transaction, transactionDao)
    }

}
