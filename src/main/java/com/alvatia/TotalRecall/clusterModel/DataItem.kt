/*
 * Gson model of one row in a cluster info reply, keyed by user_id. It pairs current and previous
 * month values for the same attributes: dpd, label, difficulty, cluster name and granular
 * description, and only the previous month also carries a resolution. The labels and user id are
 * Int, every other field is a String, and any field absent from the JSON stays null.
 */
package com.alvatia.TotalRecall.clusterModel

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("curr_dpd")
	val currDpd: String? = null,

	@field:SerializedName("prev_dpd")
	val prevDpd: String? = null,

	@field:SerializedName("prev_label")
	val prevLabel: Int? = null,

	@field:SerializedName("prev_difficulty")
	val prevDifficulty: String? = null,

	@field:SerializedName("prev_resolution")
	val prevResolution: String? = null,

	@field:SerializedName("curr_label")
	val currLabel: Int? = null,

	@field:SerializedName("prev_month")
	val prevMonth: String? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("curr_cluster_name")
	val currClusterName: String? = null,

	@field:SerializedName("curr_month")
	val currMonth: String? = null,

	@field:SerializedName("prev_cluster_granular_description")
	val prevClusterGranularDescription: String? = null,

	@field:SerializedName("curr_cluster_granular_description")
	val currClusterGranularDescription: String? = null,

	@field:SerializedName("curr_difficulty")
	val currDifficulty: String? = null,

	@field:SerializedName("prev_cluster_name")
	val prevClusterName: String? = null
)
