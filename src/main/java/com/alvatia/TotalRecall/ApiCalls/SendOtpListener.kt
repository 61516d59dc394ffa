/*
 * Callback for the outcome of an OTP send.
 */
package com.alvatia.TotalRecall.ApiCalls

interface SendOtpListener
{
    fun onSuccess()
    fun onFail(throwable: String)
}
