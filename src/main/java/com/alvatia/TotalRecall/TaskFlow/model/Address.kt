/*
 * Models a user address, decoded from JSON by Gson and passed between Android components either as
 * a Parcelable or through Java serialization. The Parcel constructor and writeToParcel copy
 * sixteen fields in one matching order, and CREATOR rebuilds instances through that constructor.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets the object also travel through Java serialization, which includes lat, lng and
 * source, fields that the parcel path leaves out.
 */
class Address() : Parcelable, Serializable {

    @SerializedName("address_type")
    @Expose
    private var addressType: String? = null

    @SerializedName("affluency_metric")
    @Expose
    private var affluencyMetric: Int? = null

    @SerializedName("building")
    @Expose
    var building: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("comments")
    @Expose
    var comments: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("current_address")
    @Expose
    private var currentAddress: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("landmark")
    @Expose
    var landmark: String? = null

    @SerializedName("locality")
    @Expose
    var locality: String? = null

    /**
     * pin and pincode are mapped and parceled as separate values, and neither is derived from the
     * other.
     */
    @SerializedName("pin")
    @Expose
    var pin: Int? = null

    @SerializedName("pincode")
    @Expose
    var pincode: Int? = null

    @SerializedName("row_status")
    @Expose
    var rowStatus: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null

    /**
     * lng, lat and source are not parceled. A parceled copy starts from the primary constructor,
     * so lat and lng read back as 0.0 and source as null; for example, lat 12.5 before parceling
     * reads back as 0.0.
     */
    @SerializedName("lng")
    @Expose
    var lng: Double? = 0.0

    @SerializedName("lat")
    @Expose
    var lat: Double? = 0.0

    @SerializedName("source")
    @Expose
    var source: Any? = null

    /**
     * Reads in the same order writeToParcel writes. Nullable Ints use readValue with a safe cast,
     * so a written null stays null instead of becoming 0.
     */
    constructor(parcel: Parcel) : this() {
        addressType = parcel.readString()
        affluencyMetric = parcel.readValue(Int::class.java.classLoader) as? Int
        building = parcel.readString()
        city = parcel.readString()
        comments = parcel.readString()
        createdAt = parcel.readString()
        currentAddress = parcel.readString()
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        landmark = parcel.readString()
        locality = parcel.readString()
        pin = parcel.readValue(Int::class.java.classLoader) as? Int
        pincode = parcel.readValue(Int::class.java.classLoader) as? Int
        rowStatus = parcel.readString()
        state = parcel.readString()
        updatedAt = parcel.readString()
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressType)
        parcel.writeValue(affluencyMetric)
        parcel.writeString(building)
        parcel.writeString(city)
        parcel.writeString(comments)
        parcel.writeString(createdAt)
        parcel.writeString(currentAddress)
        parcel.writeValue(id)
        parcel.writeString(landmark)
        parcel.writeString(locality)
        parcel.writeValue(pin)
        parcel.writeValue(pincode)
        parcel.writeString(rowStatus)
        parcel.writeString(state)
        parcel.writeString(updatedAt)
        parcel.writeValue(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can locate it as the static field. newArray returns an array of
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
