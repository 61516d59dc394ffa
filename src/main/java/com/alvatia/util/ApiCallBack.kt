/*
 * Callback contract for asynchronous repository calls, with a one-argument failure overload that
 * forwards with no resource.
 */
package com.alvatia.util

import androidx.annotation.StringRes

/**
 * Result of one repository call: onSuccess with the response, or onFailure with the server's
 * message (when there is one) and a string resource to fall back on (0 when none).
 */
interface ApiCallBack<T> {
    fun onSuccess(t: T)

    /**
     * An msgRes of 0 means there is no resource, so check it before resolving it.
     */
    fun onFailure(msg: String?, @StringRes msgRes: Int)

    /** A failure that only has a message. */
    fun onFailure(msg: String?) = onFailure(msg, 0)
}
