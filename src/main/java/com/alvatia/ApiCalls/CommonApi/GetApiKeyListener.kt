/*
 * Callback pair for the API key request, invoked on the main thread.
 */
package com.alvatia.ApiCalls.CommonApi

interface GetApiKeyListener {

    fun onSuccess(apikey: ApiKeyResponse)
    fun onFail(throwable: Throwable)
}
