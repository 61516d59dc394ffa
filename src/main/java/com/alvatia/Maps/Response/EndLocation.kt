/*
 * Coordinates of an end point, read from the lat and lng JSON keys.
 */
package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

data class EndLocation(
    @SerializedName("lng")
    val lng: Double? = null,
    @SerializedName("lat")
	val lat: Double? = null
)
