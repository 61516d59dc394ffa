/*
 * A Parcelable with no fields: nothing is written or read, so unparcelling always yields a new,
 * empty instance.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import android.os.Parcel
import android.os.Parcelable

class TextDetailsJson() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android needs to unparcel
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<TextDetailsJson> {
        override fun createFromParcel(parcel: Parcel): TextDetailsJson {
            return TextDetailsJson(parcel)
        }

        override fun newArray(size: Int): Array<TextDetailsJson?> {
            return arrayOfNulls(size)
        }
    }
}
