package com.alvatia.Refund

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model that is also passed as a Parcelable. writeToParcel and the Parcel constructor must
 * list the fields in the same order.
 */
class Account() : Parcelable {
    @SerializedName("account_no")
    @Expose
    var accountNo: String? = null
    @SerializedName("bank_ifsc")
    @Expose
    var bankIfsc: String? = null
    @SerializedName("bank_name")
    @Expose
    var bankName: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("row_status")
    @Expose
    var rowStatus: String? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null
    @SerializedName("account_holder_name")
    @Expose
    var holderName: String? = null
    @SerializedName("verified")
    @Expose
    var verified: Boolean? = null
    @SerializedName("primary")
    var primary: Boolean? = null

    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this() {
        accountNo = parcel.readString()
        bankIfsc = parcel.readString()
        bankName = parcel.readString()
        createdAt = parcel.readString()
        // readValue and writeValue carry null for the nullable Int and Boolean fields, which
        // readInt cannot. The as? cast turns a written null back into null.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        rowStatus = parcel.readString()
        updatedAt = parcel.readString()
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        holderName = parcel.readString()
        verified = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        primary = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Keep this order in step with the Parcel constructor; a new field goes at the same position
     * in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNo)
        parcel.writeString(bankIfsc)
        parcel.writeString(bankName)
        parcel.writeString(createdAt)
        parcel.writeValue(id)
        parcel.writeString(rowStatus)
        parcel.writeString(updatedAt)
        parcel.writeValue(userId)
        parcel.writeString(holderName)
        parcel.writeValue(verified)
        parcel.writeValue(primary)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this static CREATOR field, so the name must stay.
     */
    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
