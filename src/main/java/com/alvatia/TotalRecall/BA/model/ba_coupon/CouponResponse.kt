/*
 * Wraps a coupon reply: a result string, an optional message and the coupon list.
 */
package com.alvatia.TotalRecall.BA.model.ba_coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The property coupon holds the whole list from the JSON key coupons, and it stays null if that
 * key is missing.
 */
@Parcelize
data class CouponResponse(
        @SerializedName("result") var result: String? = null,
        @SerializedName("coupons") var coupon: List<Coupon>? = null,
        @SerializedName("message") var message: String? = null)
    : Parcelable
