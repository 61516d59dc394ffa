/*
 * Gson-mapped entry pairing a nullable coordinate list with a nullable count.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory.model

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("lat_long")
	val latLong: List<Double?>? = null,

	@field:SerializedName("lat_long_count")
	val latLongCount: Int? = null
)
