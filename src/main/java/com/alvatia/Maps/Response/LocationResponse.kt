package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * A geocode reply. status is "OK" when results holds at least one match, best match first.
 */
data class LocationResponse(
    @SerializedName("results")
	val results: List<ResultsItem?>? = null,
    @SerializedName("status")
	val status: String? = null
)
