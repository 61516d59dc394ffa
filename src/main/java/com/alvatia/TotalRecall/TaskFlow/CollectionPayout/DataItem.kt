/*
 * Describes one payout entry in that reply; Gson fills each field from the snake_case JSON key
 * named in its annotation, and a field stays null when its key is absent.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

import com.google.gson.annotations.SerializedName

data class DataItem(

    @field:SerializedName("bucket")
    val bucket: String? = null,

    @field:SerializedName("agent_id")
    val agentId: Int? = null,

    @field:SerializedName("user_id")
    val userId: Int? = null,

    @field:SerializedName("dpd")
    val dpd: Int? = null,

    @field:SerializedName("payment_amount")
    val paymentAmount: Double? = null,

    @field:SerializedName("payment_date")
    val paymentDate: String? = null,

    @field:SerializedName("user_name")
    val userName: String? = null
)
