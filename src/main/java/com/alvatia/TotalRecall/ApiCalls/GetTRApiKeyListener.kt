/*
 * Callback contract delivering an AgentModel on success or a throwable on failure.
 */
package com.alvatia.TotalRecall.ApiCalls

import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel

interface GetTRApiKeyListener {
    fun onSuccess(agentModel: AgentModel)
    fun onFail(throwable: Throwable)
}
