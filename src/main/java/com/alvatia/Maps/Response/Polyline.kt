package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * A path in Google's encoded polyline format, decoded by DirectionsJSONParser.
 */
data class Polyline(
    @SerializedName("points")
	val points: String? = null
)
