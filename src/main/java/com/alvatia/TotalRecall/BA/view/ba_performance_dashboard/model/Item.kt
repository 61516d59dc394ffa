/*
 * Gson maps one agent record from JSON, filling each property from the key named in its
 * SerializedName annotation. Keys missing from the JSON leave their properties null. Counts and
 * totals are read as Ints, and dates stay as raw strings.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Two properties have names that differ from their keys: payments_in_time fills payment, and
 * applications_in_time fills application. Renaming a property leaves parsing unchanged, but
 * editing an annotation string changes which key is read. Only markup is var, so it can be
 * replaced after parsing.
 */
data class Item(

	@field:SerializedName("total_idle")
	val totalIdle: Int? = null,

	@field:SerializedName("joining_date")
	val joiningDate: String? = null,

	@field:SerializedName("payments_in_time")
	val payment: Int? = null,

	@field:SerializedName("agent_id")
	val agentId: Int? = null,

	@field:SerializedName("markup")
	var markup: String? = null,

	@field:SerializedName("lifetime_payment")
	val lifetimePayment: Int? = null,

	@field:SerializedName("total_inactive")
	val totalInactive: Int? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("applications_in_time")
	val application: Int? = null,

	@field:SerializedName("lifetime_application")
	val lifetimeApplication: Int? = null,

	@field:SerializedName("total_child")
	val totalChild: Int? = null,

	@field:SerializedName("last_activity")
	val lastActivity: String? = null,

	@field:SerializedName("phone")
	val phone: String? = null,

	@field:SerializedName("referral_code")
	val referralCode: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("root_parent")
	val rootParent: Int? = null,

	@field:SerializedName("application_status")
	val applicationStatus: String? = null,

	@field:SerializedName("total_new")
	val totalNew: Int? = null,

	@field:SerializedName("total_active")
	val totalActive: Int? = null,

	@field:SerializedName("status")
	val status: String? = null
	)
