/*
 * Declares the Room queries over AccountModel rows. Lookups match acc_num rather than the
 * primaryKey column, and the list queries drop rows whose balance or type equals the arguments
 * given.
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
interface AccountDao {

    /**
     * REPLACE deletes any existing row with the same primaryKey before inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAccount(account: AccountModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAccount(account: AccountModel)

    @Query("SELECT * FROM AccountModel WHERE acc_num = :id")
    fun getAccount(id: String): LiveData<AccountModel>

    /**
     * Same lookup as getAccount, but returns the row directly rather than as LiveData.
     */
    @Query("SELECT * FROM AccountModel WHERE acc_num = :id")
    fun getAccountRx(id: String): AccountModel

    @Query("SELECT * FROM AccountModel WHERE balance != :balance")
    fun getAccounts(balance: String = ""): LiveData<List<AccountModel>>

    /**
     * Also excludes rows whose ac_type equals acType, which defaults to the CardType.AC key.
     */
    @Query("SELECT * FROM AccountModel WHERE balance != :balance AND ac_type != :acType ")
    fun getCards(balance: String = "", acType: String = WalletDataClasses.CardType.AC.key): LiveData<List<AccountModel>>

    @Query("SELECT COUNT(*) FROM 'AccountModel' ")
    fun count(): LiveData<Int>

}
