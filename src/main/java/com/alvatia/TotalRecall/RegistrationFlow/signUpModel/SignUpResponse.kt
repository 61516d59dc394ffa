/*
 * Read-only sign-up result: agent details, application key, app-type flags and role names.
 */
package com.alvatia.TotalRecall.RegistrationFlow.signUpModel

data class SignUpResponse(

    val agent_data: AgentData,
    val agent_mobile: String,
    val application_key: String,
    val isCollectionApp: Boolean,
    val isSalesApp: Boolean,
    val result: String,
    val user_roles: List<String>
)
