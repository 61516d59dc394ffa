/*
 * Holds a southwest and a northeast corner, mapped from JSON keys of those names.
 */
package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

data class Bounds(
	@SerializedName("southwest")
	val southwest: Southwest? = null,
    @SerializedName("northeast")
	val northeast: Northeast? = null
)
