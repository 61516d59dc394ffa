/*
 * Gson-mapped record of one alternate contact, where snake_case JSON keys map onto nullable
 * fields, so any key missing from the reply stays null.
 */
package com.alvatia.TotalRecall.ApiCalls.model

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("alternate_name")
	val alternateName: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("identity")
	val identity: String? = null,

	@field:SerializedName("alternate_mobile")
	val alternateMobile: String? = null,

	@field:SerializedName("source")
	val source: String? = null
)
