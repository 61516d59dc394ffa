/*
 * Holds the plain data types for wallet transactions: a TransactionGroup maps string keys to
 * UniqueAccount entries, each of which owns a mutable list of Transaction records. Amounts,
 * balances and dates are stored raw, as strings and a Long.
 */
package com.alvatia.wallet

import com.alvatia.db.CATEGORY

object WalletDataClasses {
    data class TransactionGroup(
        val account: MutableMap<String, UniqueAccount>
    )

    /**
     * Only cat and creditedFrom can change after creation; cat starts as the name of
     * CATEGORY.DEFAULT.
     */
    data class Transaction(
        val account: String,
        val amount: String,
        val group: String,
        val pot: String = "",
        val date: Long,
        val trType: WalletDataClasses.TRType = WalletDataClasses.TRType.REGULAR_CARD,
        val message: String,
        var cat: String = CATEGORY.DEFAULT.name,
        var creditedFrom: String = ""
    )

    data class UniqueAccount(
        val accountNumber: String,
        val transactionList: MutableList<Transaction>,
        val balance: String = "",
        val name: String = "",
        val cardType: WalletDataClasses.CardType = WalletDataClasses.CardType.AC,
        val updated: Long
    )

    data class AllTransaction(
        val amount: String,
        val message: String
    )

    /**
     * Each type carries a lowercase string key alongside its enum name.
     */
    enum class TRType(val key: String) {
        CREDIT_AC("credited_account"),
        DEBIT_AC("debited_account"),
        REGULAR_CARD("regular_card"),
        DEBIT_CASH("cash_debited")
    }

    /**
     * An account defaults to AC when no card type is given.
     */
    enum class CardType(val key: String) {
        CREDIT("credit"),
        DEBIT("debit"),
        AC("ac")
    }
}
