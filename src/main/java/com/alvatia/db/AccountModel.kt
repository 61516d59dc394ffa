/*
 * Room entity for one account row, keyed by primaryKey, storing balance and usageToday as text.
 */
package com.alvatia.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountModel(
    @PrimaryKey
    var primaryKey: String,
    var acc_num: String,
    var accountName: String,
    var ac_type: String,
    var balance: String,
    var lastUpdate: Long,
    var usageToday: String = ""

)
