/*
 * Callback pair for a reset-password result: an IsLoginResponse on success, a Throwable on
 * failure.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse

interface GetResetPasswordListener {
    fun onSuccess(agentModel: IsLoginResponse)
    fun onFail(throwable: Throwable)
}
