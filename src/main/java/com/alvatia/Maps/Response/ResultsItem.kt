package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * One geocode match; formatted_address is its display address.
 */
data class ResultsItem(
    @SerializedName("formatted_address")
	val formatted_address: String? = null
)
