package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * One leg between two waypoints: its distance and the steps whose polylines draw it.
 */
data class LegsItem(
    @SerializedName("distance")
	val distance: Distance? = null,
    @SerializedName("steps")
	val steps: List<StepsItem?>? = null
)
