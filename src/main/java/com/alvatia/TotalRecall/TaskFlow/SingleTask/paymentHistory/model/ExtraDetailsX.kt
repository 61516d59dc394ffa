/*
 * Holds one Boolean flag, rolling, as an immutable value with data-class equality and copy.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model

data class ExtraDetailsX(
    val rolling: Boolean
)
