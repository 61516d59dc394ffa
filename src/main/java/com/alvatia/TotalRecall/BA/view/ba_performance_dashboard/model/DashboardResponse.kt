/*
 * Gson envelope for the dashboard reply, holding a result string, a Data payload and a message.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * The property msg is filled from the JSON key message.
 */
data class DashboardResponse(

	@SerializedName("result")
	val result: String? = null,

	@SerializedName("data")
	val data: Data? = null,

	@SerializedName("message")
	val msg: String? = null
)
