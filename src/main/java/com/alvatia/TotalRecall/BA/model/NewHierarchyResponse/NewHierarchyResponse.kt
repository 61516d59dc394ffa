/*
 * Gson model of a hierarchy reply, holding a result string, cumulative group totals and per-user
 * entries, each null when its key is missing.
 */
package com.alvatia.TotalRecall.BA.model.NewHierarchyResponse

import com.google.gson.annotations.SerializedName

data class NewHierarchyResponse(

    @SerializedName("result")
    val result: String? = null,

    @SerializedName("group_cumulative")
    val groupCumulative: List<GroupCumulativeItem>? = null,

    @SerializedName("user_data")
    val userData: List<UserDataItem>? = null
)
