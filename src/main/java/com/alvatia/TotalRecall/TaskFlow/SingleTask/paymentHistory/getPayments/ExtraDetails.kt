/*
 * Wraps one untyped value, any, which defaults to null.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.getPayments

data class ExtraDetails(

	val any: Any? = null
)
