/*
 * Describes one loan with its amount, an untyped product_name and loan_id, all nullable.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.getPayments

data class LoanDetailsItem(

	val amount: Double? = null,

	val product_name: Any? = null,

	val loan_id: Int? = null
)
