/*
 * Gson model for one dashboard count: a title, an integer value and a description.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model

import com.google.gson.annotations.SerializedName

data class CountsItem(

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("value")
	val value: Int? = null,

	@SerializedName("desc")
	val desc: String? = null
)
