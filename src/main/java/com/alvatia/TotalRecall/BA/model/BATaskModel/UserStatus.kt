package com.alvatia.TotalRecall.BA.model.BATaskModel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A user of a task funnel, as sent to the reminder screen; phoneNumber is the key reminders are
 * sent to.
 */
@Parcelize
data class UserStatus(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("phone_number")
	val phoneNumber: String = ""
): Parcelable
