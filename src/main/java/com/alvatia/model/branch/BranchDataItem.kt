/*
 * Holds one Gson-read branch entry; each field stays null when its JSON key is absent.
 */
package com.alvatia.model.branch

import com.google.gson.annotations.SerializedName

data class BranchDataItem(

	@field:SerializedName("hit_status")
	val hitStatus: Boolean? = null,

	@field:SerializedName("event_status")
	val eventStatus: Boolean? = null,

	@field:SerializedName("tag")
	val tag: String? = null,

	@field:SerializedName("event")
	val event: String? = null

)
