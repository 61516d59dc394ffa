/*
 * Describes one payment record. Every field is nullable and defaults to null, payment_date stays
 * an unparsed String, and loan_details lists the related LoanDetailsItem entries.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.getPayments

data class PaymentsItem(

	val extra_details: ExtraDetails? = null,

	val payment_mode: String? = null,

	val payment_for: String? = null,

	val payment_id: String? = null,

	val payment_status: String? = null,

	val payment_amount: Double? = null,

	val loan_details: List<LoanDetailsItem>? = null,

	val type: String? = null,

	val payment_date: String? = null
)
