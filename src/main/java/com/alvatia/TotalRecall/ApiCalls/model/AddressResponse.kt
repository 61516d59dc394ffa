/*
 * Gson-mapped reply pairing a result string with an optional list of address items.
 */
package com.alvatia.TotalRecall.ApiCalls.model

import com.google.gson.annotations.SerializedName

data class AddressResponse(

	@field:SerializedName("result")
	val result: String? = null,

	@field:SerializedName("address")
	val address: List<AddressItem> ? = null
)
