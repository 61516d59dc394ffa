package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * One route of a directions reply: its legs run from one waypoint to the next, and
 * overviewPolyline is the whole route's smoothed path.
 */
data class RoutesItem(
    @SerializedName("legs")
	val legs: List<LegsItem?>? = null,
    @SerializedName("overview_polyline")
	val overviewPolyline: Polyline? = null
)
