package com.alvatia.TotalRecall.BA.model.ba_roles_model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One agent of a team level, with its contact details, status and user counts. hasAgents tells
 * whether agents sit below it.
 */
class RolesAgent(@SerializedName("user_id") var userId: String? = null,
                 @SerializedName("name") var name: String? = null,
                 @SerializedName("mobile") var mobile: String? = null,
                 @SerializedName("referral_code") var referralCode: String? = null,
                 @SerializedName("agent_status") var agentStatus: String? = null,
                 @SerializedName("city") var city: String? = null,
                 @SerializedName("designation") var designation: String? = null,
                 @SerializedName("has_agents") var hasAgents: Boolean? = null,
                 @SerializedName("credit_approved") var creditApproved: Int? = null,
                 @SerializedName("payment_completed") var paymentCompleted: String? = null,
                 @SerializedName("total_users") var totalUsers: String? = null) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Write order must match the Parcel constructor, or the fields are read back wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeString(referralCode)
        parcel.writeString(agentStatus)
        parcel.writeString(city)
        parcel.writeString(designation)
        parcel.writeValue(hasAgents)
        parcel.writeValue(creditApproved)
        parcel.writeString(paymentCompleted)
        parcel.writeString(totalUsers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RolesAgent> {
        override fun createFromParcel(parcel: Parcel): RolesAgent {
            return RolesAgent(parcel)
        }

        override fun newArray(size: Int): Array<RolesAgent?> {
            return arrayOfNulls(size)
        }
    }

}
