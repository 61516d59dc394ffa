/*
 * Makes an object with no state passable through an Android Parcel; the parcel constructor reads
 * nothing and writeToParcel writes nothing, so a round trip yields a fresh empty instance.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import android.os.Parcel
import android.os.Parcelable

class UserDocumentTextDetailsJson() : Parcelable {
    constructor(parcel: Parcel) : this() {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0

    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray(3) returns three null slots.
     */
    companion object CREATOR : Parcelable.Creator<UserDocumentTextDetailsJson> {
        override fun createFromParcel(parcel: Parcel): UserDocumentTextDetailsJson {
            return UserDocumentTextDetailsJson(parcel)
        }

        override fun newArray(size: Int): Array<UserDocumentTextDetailsJson?> {
            return arrayOfNulls(size)
        }
    }

}
