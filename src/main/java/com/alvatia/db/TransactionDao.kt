/*
 * Declares the Room queries over TransactionModel rows. Writes insert or replace by primary key,
 * either singly or as a batch. Most reads return LiveData that Room re-queries whenever the table
 * changes, filtered by account, transaction type and date window. getLatestTransaction is the one
 * direct read, and it yields null when no row matches.
 */
package com.alvatia.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.alvatia.wallet.WalletDataClasses

@Dao
interface TransactionDao {

    /**
     * Batch form; each element whose primary key already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTransaction(transaction: List<TransactionModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTransaction(transaction: TransactionModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateTransaction(transaction: TransactionModel)

    @Query("SELECT * FROM TransactionModel ORDER BY date DESC")
    fun getTransaction(): LiveData<List<TransactionModel>>

    @Query("SELECT * FROM TransactionModel ORDER BY date DESC LIMIT :limit")
    fun getTransaction(limit: Int): LiveData<List<TransactionModel>>

    /**
     * Sorted oldest first, unlike the unfiltered queries, which sort newest first.
     */
    @Query("SELECT * FROM TransactionModel WHERE account = :id ORDER BY date")
    fun getTransaction(id: String): LiveData<List<TransactionModel>>

    @Query("SELECT * FROM TransactionModel WHERE account IN (:ids)")
    fun getTransaction(ids: List<String>): LiveData<List<TransactionModel>>

    /**
     * BETWEEN includes both ends: with from = 100 and to = 200, rows dated 100 and 200 both match.
     * The type defaults to the cash-debit key.
     */
    @Query("SELECT * FROM TransactionModel WHERE transactionType = :acType AND date BETWEEN :from AND :to ")
    fun getUsageForCashThisMonth(
        from: Long,
        to: Long,
        acType: String = WalletDataClasses.TRType.DEBIT_CASH.key
    ): LiveData<List<TransactionModel>>

    @Query("SELECT * FROM TransactionModel WHERE date BETWEEN :from AND :to ")
    fun getEarnings(from: Long, to: Long): LiveData<List<TransactionModel>>

    /**
     * Room expands ids into one placeholder per element. By default, rows of the account-credit
     * type are left out.
     */
    @Query("SELECT * FROM TransactionModel WHERE account IN (:ids) AND transactionType != :transactionType AND date BETWEEN :from AND :to ")
    fun getTransaction(
        ids: List<String>,
        from: Long,
        to: Long,
        transactionType: String = WalletDataClasses.TRType.CREDIT_AC.key
    ): LiveData<List<TransactionModel>>

    @Query("SELECT * FROM TransactionModel WHERE account = :id AND date BETWEEN :from AND :to ")
    fun getTransaction(id: String, from: Long, to: Long): LiveData<List<TransactionModel>>

    @Query("SELECT COUNT(*) FROM 'TransactionModel' ")
    fun count(): LiveData<Int>

    /**
     * fromSms is stored as an integer, so 1 selects rows flagged true. DESC with LIMIT 1 picks the
     * newest such row.
     */
    @Query("SELECT * FROM TransactionModel WHERE fromSms = 1 ORDER BY date DESC LIMIT 1 ")
    fun getLatestTransaction(): TransactionModel?

    @Query("SELECT * FROM TransactionModel WHERE reimbursementStatus = :status")
    fun getReimbursementList(status: String = REIMBURSEMENT_STATUS.MARKED.name): LiveData<List<TransactionModel>>

}
