/*
 * Callback pair that receives either a UserDocumentsModel or the thrown error.
 */
package com.alvatia.ApiCalls.ProfileApi

import com.alvatia.model.event.UserDocumentsModel

interface GetDocumentsListener {
    fun onSuccess(model: UserDocumentsModel)

    fun onFail(throwable: Throwable)
}
