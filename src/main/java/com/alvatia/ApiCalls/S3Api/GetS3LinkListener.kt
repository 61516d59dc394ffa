/*
 * Callback pair that receives either the image-upload parameters or the failure.
 */
package com.alvatia.ApiCalls.S3Api

import com.alvatia.model.S3ImageParamsResponseModel

interface GetS3LinkListener {
    fun onSuccess(s3ImageParamsResponseModel: S3ImageParamsResponseModel)
    fun onFail(throwable: Throwable)
}
