/*
 * Gson wrapper pairing a string list under data with a result string.
 */
package com.alvatia.TotalRecall.BA.model.ba_approve_model

import com.google.gson.annotations.SerializedName

data class PincodeCitiesData(
    @SerializedName("data")
    val data: List<String>? = null,

    @SerializedName("result")
    val result: String? = null)
