/*
 * Hand-written Parcelable for three Gson-filled tags; the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewTags() : Parcelable {
    @SerializedName("updateTag")
    @Expose
    private var updateTag : String? = null

    @SerializedName("fraudType")
    @Expose
    private var fraudType : String? = null

    @SerializedName("is_fraud")
    @Expose
    private var isFraud : Boolean? = null

    /**
     * Reads fraudType, isFraud, then updateTag to mirror writeToParcel; the order the fields are
     * declared in plays no part.
     */
    constructor(parcel: Parcel) : this() {
        fraudType = parcel.readString()
        // The safe cast leaves isFraud null when null was written or the value is not a Boolean.
        isFraud = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        updateTag = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fraudType)
        // writeValue, unlike a primitive write, keeps a null isFraud distinct from true and false.
        dest.writeValue(isFraud)
        dest.writeString(updateTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for the Android framework to find it when rebuilding ViewTags.
     */
    companion object CREATOR : Parcelable.Creator<ViewTags> {
        override fun createFromParcel(parcel: Parcel): ViewTags {
            return ViewTags(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ViewTags?> {
            return arrayOfNulls(size)
        }
    }
}
