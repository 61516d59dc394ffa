/*
 * Carries the result and message strings, plus an optional Data payload holding payments.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.getPayments

data class GetPaymentsResponse(

	val result: String? = null,

	val data: Data? = null,

	val message: String? = null
)
