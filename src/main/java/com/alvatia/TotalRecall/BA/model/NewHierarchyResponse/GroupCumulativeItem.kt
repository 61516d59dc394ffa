/*
 * Holds one title with an integer value parsed by Gson; keys absent from the JSON leave each field
 * null.
 */
package com.alvatia.TotalRecall.BA.model.NewHierarchyResponse

import com.google.gson.annotations.SerializedName

data class GroupCumulativeItem(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("value")
    val value: Int? = null
)
