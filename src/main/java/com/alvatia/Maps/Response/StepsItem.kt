package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

/**
 * One step of a leg; its polyline holds the step's path.
 */
data class StepsItem(
    @SerializedName("polyline")
	val polyline: Polyline? = null
)
