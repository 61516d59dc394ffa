/*
 * Callback pair for an agreement request: GenericResponse, or the failure throwable.
 */
package com.alvatia.ApiCalls.CommonApi

import com.alvatia.model.GenericResponse

interface AcceptAgreementListener {
    fun onSuccess(genericResponse: GenericResponse)
    fun onFail(throwable: Throwable)
}
