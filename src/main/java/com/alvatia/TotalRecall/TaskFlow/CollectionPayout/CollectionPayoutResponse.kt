/*
 * Holds a JSON reply parsed by Gson: a result string plus a nullable list of payout entries.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

import com.google.gson.annotations.SerializedName

data class CollectionPayoutResponse(

    @field:SerializedName("result")
    val result: String? = null,

    @field:SerializedName("data")
    val data: List<DataItem?>? = null
)
