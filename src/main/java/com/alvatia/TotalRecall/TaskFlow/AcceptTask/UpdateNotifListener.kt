/*
 * Callback pair: a GenericResponse on success, or the Throwable on failure.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import com.alvatia.model.GenericResponse

interface UpdateNotifListener {
    fun onSuccess(responseModel: GenericResponse)
    fun onFail(throwable: Throwable)
}
