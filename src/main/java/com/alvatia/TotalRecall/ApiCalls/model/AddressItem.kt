/*
 * Holds one address record parsed by Gson, with each property bound to its JSON key through
 * SerializedName. Every property is nullable and defaults to null, so a key missing from the JSON
 * leaves null rather than failing. comments, lng, source and lat are typed Any?, so Gson stores
 * whatever JSON type arrives, for example a Double for a number or a String for text. Callers must
 * check that type before using these values. extra_details is parsed into a nested ExtraDetails
 * object.
 */
package com.alvatia.TotalRecall.ApiCalls.model

import com.google.gson.annotations.SerializedName

data class AddressItem(

	@field:SerializedName("pincode")
	val pincode: Int? = null,

	@field:SerializedName("comments")
	val comments: Any? = null,

	@field:SerializedName("address_type")
	val addressType: String? = null,

	@field:SerializedName("lng")
	val lng: Any? = null,

	@field:SerializedName("performed_by")
	val performedBy: Int? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("locality")
	val locality: String? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("source")
	val source: Any? = null,

	@field:SerializedName("affluency_metric")
	val affluencyMetric: Int? = null,

	@field:SerializedName("building")
	val building: String? = null,

	@field:SerializedName("current_address")
	val currentAddress: String? = null,

	@field:SerializedName("extra_details")
	val extraDetails: ExtraDetails? = null,

	@field:SerializedName("pin")
	val pin: Int? = null,

	@field:SerializedName("updated_at")
	val updatedAt: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("state")
	val state: String? = null,

	@field:SerializedName("landmark")
	val landmark: String? = null,

	@field:SerializedName("row_status")
	val rowStatus: String? = null,

	@field:SerializedName("lat")
	val lat: Any? = null
)
