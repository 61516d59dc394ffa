/*
 * Two-outcome callback for API calls; unlike ApiCallBack, the failure message here is non-null.
 */
package com.alvatia.util

/**
 * Result of one API call: onSuccess with the response, or onFailure with a message to show.
 */
interface CallBack<T> {
    fun onSuccess(t: T)

    fun onFailure(message: String)
}
