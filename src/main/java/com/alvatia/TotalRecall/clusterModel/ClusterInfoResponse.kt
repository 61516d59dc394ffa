/*
 * Gson model of a cluster info reply with a result, a message and a list of DataItem rows; each
 * field is null when absent.
 */
package com.alvatia.TotalRecall.clusterModel

import com.google.gson.annotations.SerializedName

data class ClusterInfoResponse(

        @field:SerializedName("result")
        val result: String? = null,

        @field:SerializedName("message")
        val message: String? = null,

        @field:SerializedName("data")
        val data: List<DataItem>? = null
)
