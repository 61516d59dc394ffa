/*
 * Gson-mapped reply pairing a result string with an optional list of DataItem entries.
 */
package com.alvatia.TotalRecall.ApiCalls.model

import com.google.gson.annotations.SerializedName

data class AltContactResponse(

	@field:SerializedName("result")
	val result: String? = null,

	@field:SerializedName("data")
	val data: List<DataItem> ? = null
)
