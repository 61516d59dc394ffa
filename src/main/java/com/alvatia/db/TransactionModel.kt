/*
 * Defines the Room table row for one transaction, keyed by a string id, with the amount kept as
 * text and the date as a Long.
 */
package com.alvatia.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Category and reimbursement status are stored as enum constant names, so renaming a constant
 * leaves existing rows holding the old name.
 */
@Entity
data class TransactionModel(
        @PrimaryKey var id: String,
        var amount: String,
        var date: Long,
        var transactionType: String,
        var acType: String,
        var pot: String,
        var account: String,
        var cat: String = CATEGORY.DEFAULT.name,
        var fromSms: Boolean = true,
        var reimbursement: Boolean = false,
        var reimbursementStatus: String = REIMBURSEMENT_STATUS.NOT_REQUESTED.name,
        var creditedFrom: String = ""
)
