/*
 * Callback contract for an address lookup: one success model or one failure.
 */
package com.alvatia.TotalRecall.ApiCalls

import com.alvatia.TotalRecall.ApiCalls.model.AddressResponse

interface AddressListener {
    fun onSuccess(model: AddressResponse)
    fun onFail(throwable: Throwable)
}
