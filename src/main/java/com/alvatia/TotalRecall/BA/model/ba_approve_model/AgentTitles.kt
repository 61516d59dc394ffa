/*
 * Gson model of one config entry; every property is mutable and nullable, so a key missing from
 * the JSON stays null.
 */
package com.alvatia.TotalRecall.BA.model.ba_approve_model

import com.google.gson.annotations.SerializedName

data class AgentTitles(

    @SerializedName("config_name")
    var configName: String? = null,

    @SerializedName("config_value")
    var configValue: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("performed_by")
    var performedBy: String? = null,

    @SerializedName("type")
    var type: String? = null)
