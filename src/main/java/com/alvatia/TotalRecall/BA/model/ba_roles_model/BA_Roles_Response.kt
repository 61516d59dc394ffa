package com.alvatia.TotalRecall.BA.model.ba_roles_model

import com.google.gson.annotations.SerializedName

/**
 * Reply of /get_next_level_stats: an agent's own stats (roles.parent) and the agents right below
 * it (roles.children).
 */
data class BA_Roles_Response(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("roles")
    val roles: RolesData? = null
)
