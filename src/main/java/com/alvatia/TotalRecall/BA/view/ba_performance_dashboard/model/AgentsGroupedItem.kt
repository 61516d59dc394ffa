/*
 * Gson model for one agent row in the dashboard's grouped-agents JSON. Each JSON key is bound to a
 * Kotlin property through @SerializedName, so the property names can differ from the snake_case
 * keys. The object holds lifetime and current totals, contact and referral details, and status
 * fields.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so a key missing
 * from the JSON leaves its property null. The Any? fields take whatever JSON shape arrives, and
 * Gson holds a bare number in one as a Double. markup is the only var, so it can be changed after
 * parsing.
 */
data class AgentsGroupedItem(

	@SerializedName("total_idle")
	val totalIdle: Int? = null,

	@SerializedName("joining_date")
	val joiningDate: String? = null,

	@SerializedName("payments_in_time")
	val paymentsInTime: Any? = null,

	@SerializedName("agent_id")
	val agentId: Int? = null,

	@SerializedName("markup")
	var markup: String? = null,

	@SerializedName("lifetime_payment")
	val lifetimePayment: Int? = null,

	@SerializedName("total_inactive")
	val totalInactive: Int? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("applications_in_time")
	val applicationsInTime: Any? = null,

	@SerializedName("lifetime_application")
	val lifetimeApplication: Int? = null,

	@SerializedName("total_child")
	val totalChild: Int? = null,

	@SerializedName("last_activity")
	val lastActivity: String? = null,

	@SerializedName("phone")
	val phone: String? = null,

	@SerializedName("referral_code")
	val referralCode: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("root_parent")
	val rootParent: Any? = null,

	@SerializedName("application_status")
	val applicationStatus: String? = null,

	@SerializedName("total_new")
	val totalNew: Int? = null,

	@SerializedName("total_active")
	val totalActive: Int? = null,

	@SerializedName("status")
	val status: Any? = null
)
