/*
 * Callback pair that receives either a ProfileResponse or the thrown error.
 */
package com.alvatia.ApiCalls.ProfileApi

import com.alvatia.Profile.ProfileModel.ProfileResponse

interface GetProfileListener {

    fun onSuccess(userModel: ProfileResponse)

    fun onFail(throwable: Throwable)
}
