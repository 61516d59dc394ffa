/*
 * Gson wrapper holding the AgentTitles list under data and a result string.
 */
package com.alvatia.TotalRecall.BA.model.ba_approve_model

import com.google.gson.annotations.SerializedName

data class AgentTitlesData(
    @SerializedName("data")
    val data: List<AgentTitles>? = null,

    @SerializedName("result")
    val result: String? = null)
