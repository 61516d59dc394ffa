/*
 * Duration as display text plus an integer value, both null when missing.
 */
package com.alvatia.Maps.Response

import com.google.gson.annotations.SerializedName

data class Duration(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("value")
	val value: Int? = null
)
