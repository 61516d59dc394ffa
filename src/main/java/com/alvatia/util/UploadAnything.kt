package com.alvatia.util

import com.alvatia.model.GenericResponse

interface UploadAnything {


    /**
     * To handle success of upload
     */
    fun onSuccess(genericResponse: GenericResponse)

    /**
     * Receives the error of a failed upload; onSuccess is not called then.
     */
    fun onFail(throwable: Throwable)

}
