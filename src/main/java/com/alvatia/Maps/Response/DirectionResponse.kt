/*
 * Top-level directions reply: Gson maps the routes, geocoded_waypoints and status keys into these
 * fields, each null when absent.
 */
package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

data class DirectionResponse(
    @SerializedName("routes")
	val routes: List<RoutesItem>? = null,
    @SerializedName("geocoded_waypoints")
	val geocodedWaypoints: List<GeocodedWaypointsItem>? = null,
    @SerializedName("status")
	val status: String? = null
)
