package com.alvatia.ApiCalls.ProfileApi

import com.alvatia.model.event.NewUserModel

/**
 * Callback pair of ProfileApiCalls.getNewUserProfile: onSuccess gets the parsed new-style profile,
 * onFail the error.
 */
interface GetNewProfileListener {

    fun onSuccess(userModel: NewUserModel)

    fun onFail(throwable: Throwable)
}
