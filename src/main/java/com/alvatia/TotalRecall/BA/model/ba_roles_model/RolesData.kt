/*
 * Holds a list of RolesAgent children and one RolesParent, read from the JSON keys "children" and
 * "parent" through Gson and passed between Android components as a Parcelable.
 */
package com.alvatia.TotalRecall.BA.model.ba_roles_model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RolesData(@SerializedName("children") var children : List<RolesAgent>,
                @SerializedName("parent")  var parent : RolesParent) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, children first and then parent; a
     * null for either makes the !! checks throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(RolesAgent.CREATOR)!!,
            parcel.readParcelable(RolesParent::class.java.classLoader)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(children)
        parcel.writeParcelable(parent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RolesData> {
        override fun createFromParcel(parcel: Parcel): RolesData {
            return RolesData(parcel)
        }

        override fun newArray(size: Int): Array<RolesData?> {
            return arrayOfNulls(size)
        }
    }

}
