/*
 * Holds one user's profile, credit and attribution fields as Gson reads them from the JSON keys
 * named in each @SerializedName. Every property starts null, so a key missing from the payload
 * stays null and each read needs a null check. The nested view_tags object is parsed into ViewTags
 * by the same rules.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserData {
    @SerializedName("available_credit_limit")
    @Expose
    var availableCreditLimit: Int? = null
    @SerializedName("credit_limit")
    @Expose
    var creditLimit: Int? = null
    @SerializedName("date_of_birth")
    @Expose
    var dateOfBirth: String? = null
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null
    /**
     * Typed Any?, so Gson fills it with the JSON value's own shape: a string stays a String, a
     * number becomes a Double and an object becomes a map.
     */
    @SerializedName("last_name")
    @Expose
    var lastName: Any? = null
    @SerializedName("phone_number")
    @Expose
    var phone: String? = null
    @SerializedName("referral_code")
    @Expose
    var referralCode: String? = null
    @SerializedName("selfie_url")
    @Expose
    var selfieUrl: String? = null
    @SerializedName("total_overdue_payment")
    @Expose
    var totalOverduePayment: Int? = null
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null
    @SerializedName("user_profile_status")
    @Expose
    var userProfileStatus: Boolean? = null
    @SerializedName("user_segment")
    @Expose
    var userSegment: String? = null
    @SerializedName("utm_campaign")
    @Expose
    var utmCampaign: String? = null
    @SerializedName("utm_medium")
    @Expose
    var utmMedium: String? = null
    @SerializedName("utm_source")
    @Expose
    var utmSource: String? = null
    @SerializedName("gender")
    @Expose
    var gender: String? = null
    @SerializedName("gcm_id")
    @Expose
    var gcmId: Any? = null
    @SerializedName("view_tags")
    @Expose
    var viewTags: ViewTags? = null
    @SerializedName("became_ambassador_at")
    @Expose
    var becameAmbassadorAt: Any? = null

    @SerializedName("user_marvin_approval_status")
    @Expose
    var userMarvinApprovalStatus: Boolean? = null
}
