/*
 * Callback pair for DoStuff requests; DoStuff calls both methods on the main thread.
 */
package com.alvatia.util

import com.alvatia.model.GenericResponse

/**
 * Outcome of a DoStuff request.
 */
interface DoStuffListener {
    fun onSuccess(genericResponse: GenericResponse)

    fun onFail(throwable: Throwable)
}
