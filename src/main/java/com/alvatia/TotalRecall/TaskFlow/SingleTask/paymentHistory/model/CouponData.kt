/*
 * Declares a model class that has no properties and no behaviour.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model

class CouponData (
)
