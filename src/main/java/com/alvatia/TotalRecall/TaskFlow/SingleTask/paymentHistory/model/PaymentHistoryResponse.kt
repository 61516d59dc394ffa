/*
 * Pairs a list of PaymentRequest entries with a result string as one immutable value.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model

data class PaymentHistoryResponse(
    val payment_requests: List<PaymentRequest>,
    val result: String
)
