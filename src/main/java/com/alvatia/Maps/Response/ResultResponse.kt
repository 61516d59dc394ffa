package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the workflow and credit-score posts: result is "success" or "error", message the
 * server's text.
 */
data class ResultResponse(
    @SerializedName("result")
	val result: String? = null,
    @SerializedName("message")
	val message: String? = null
)
