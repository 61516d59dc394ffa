package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * One route of a directions reply: its legs run from one waypoint to the next, and
 * overviewPolyline is the whole route's smoothed path. waypointOrder lists, in visiting order, the
 * indices of the request's waypoints.
 */
data class RoutesItem(
    @SerializedName("legs")
	val legs: List<LegsItem?>? = null,
    @SerializedName("overview_polyline")
	val overviewPolyline: Polyline? = null,
    @SerializedName("waypoint_order")
	val waypointOrder: List<Int>? = null
)
