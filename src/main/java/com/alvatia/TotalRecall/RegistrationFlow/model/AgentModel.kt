/*
 * Wraps an agent response for Gson: the nested AgentData plus mobile, application key, app-type
 * flags, roles and a result/message pair.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgentModel {
    @SerializedName("agent_data")
    @Expose
    var agentData: AgentData? = null
    @SerializedName("agent_mobile")
    @Expose
    var agentMobile: String? = null
    @SerializedName("application_key")
    @Expose
    var applicationKey: String? = null

    /**
     * The private setter only blocks Kotlin callers, because Gson writes the backing field by
     * reflection; a missing or null key leaves it false.
     */
    @SerializedName("isCollectionApp")
    @Expose
    var isCollectionApp: Boolean = false
        private set
    @SerializedName("isSalesApp")
    @Expose
    var isSalesApp: Boolean = false
        private set
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("user_roles")
    @Expose
    var userRoles: List<String>? = null
        private set
}
