/*
 * Holds the payments list of a reply; it is null when absent.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.getPayments

data class Data(

	val payments: List<PaymentsItem>? = null
)
