/*
 * Gson maps the JSON keys counts, agents and agents_grouped into three optional lists. An absent
 * key leaves its list null, and only counts can be reassigned after parsing.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("counts")
	var counts: List<CountsItem>? = null,

	@field:SerializedName("agents")
	val agents: List<Item>? = null,

	@field:SerializedName("agents_grouped")
	val agentsGrouped : List<AgentsGroupedItem>? = null
)
