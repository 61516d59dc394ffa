/*
 * Reimbursement states; TransactionDao compares the stored reimbursementStatus text against a
 * constant's name.
 */
package com.alvatia.db

enum class REIMBURSEMENT_STATUS {
    NOT_REQUESTED, PROCESSING, CANCELLED, RECEIVED, MARKED
}
