/*
 * Callback pair for a create-password result: an AgentModel on success, a Throwable on failure.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel

interface GetCreatePasswordListener {
    fun onSuccess(agentModel: AgentModel)
    fun onFail(throwable: Throwable)
}
