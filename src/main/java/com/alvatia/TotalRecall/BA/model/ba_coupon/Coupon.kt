/*
 * Describes one coupon as Gson reads it from JSON keys such as coupon_code and valid_to, and lets
 * it be passed in an Android Parcel.
 */
package com.alvatia.TotalRecall.BA.model.ba_coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, and validFrom is private, so other code cannot read the start
 * date.
 */
@Parcelize
data class Coupon(

		@SerializedName("coupon_code") var couponCode: String? = null,
		@SerializedName("valid_to") var validTill: String? = null,
		@SerializedName("valid_from") private var validFrom: String? = null,
		@SerializedName("discount_value") var discount_value: String? = null): Parcelable
