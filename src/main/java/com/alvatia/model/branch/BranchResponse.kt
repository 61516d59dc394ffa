/*
 * Gson wrapper pairing a result string with an optional list of branch entries.
 */
package com.alvatia.model.branch

import com.google.gson.annotations.SerializedName

data class BranchResponse(

	@field:SerializedName("result")
	val result: String? = null,

	@field:SerializedName("data")
	val data: List<BranchDataItem>? = null
)
