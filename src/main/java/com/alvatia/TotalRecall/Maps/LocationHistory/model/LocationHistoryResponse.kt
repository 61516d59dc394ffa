/*
 * Gson-mapped response wrapper holding a result string and nullable list of DataItem entries.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory.model

import com.google.gson.annotations.SerializedName

data class LocationHistoryResponse(

	@field:SerializedName("result")
	val result: String? = null,

	@field:SerializedName("data")
	val data: List<DataItem?>? = null
)
