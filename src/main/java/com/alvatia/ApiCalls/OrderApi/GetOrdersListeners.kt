/*
 * Callback pair that receives either a parsed OrderModel or the thrown error.
 */
package com.alvatia.ApiCalls.OrderApi

import com.alvatia.model.event.OrderModel

interface GetOrdersListeners {

    fun onSuccess(orderModel: OrderModel)

    fun onFail(throwable: Throwable)
}
