/*
 * Callback contract for an alternate-contact lookup that either succeeds or fails.
 */
package com.alvatia.TotalRecall.ApiCalls

import com.alvatia.TotalRecall.ApiCalls.model.AltContactResponse

interface AltContactListener {
    fun onSuccess(model: AltContactResponse)
    fun onFail(throwable: Throwable)
}
