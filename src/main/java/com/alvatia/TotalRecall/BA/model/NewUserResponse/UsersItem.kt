/*
 * Holds one user record parsed by Gson, each property bound to its snake_case JSON key through
 * SerializedName on the backing field.
 */
package com.alvatia.TotalRecall.BA.model.NewUserResponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates Parcelable code from the constructor properties; all are nullable with null
 * defaults, so callers must handle any key the JSON omits.
 */
@Parcelize
data class UsersItem(

	@field:SerializedName("reason")
	val reason: String? = null,

	@field:SerializedName("college_name")
	val collegeName: String? = null,

	@field:SerializedName("days_since_signup")
	val daysSinceSignup: Int? = null,

	@field:SerializedName("segment")
	val segment: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("phone_number")
	val phoneNumber: String? = null,

	@field:SerializedName("task_id")
	val taskId: String? = null,

	@field:SerializedName("referred_by")
	val referredBy: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("organic")
	val organic: Boolean? = null
): Parcelable
