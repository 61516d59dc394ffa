/*
 * Parcelable line item with the same product fields as Transaction, also filled by Gson from
 * snake_case keys. writeToParcel and the Parcel constructor must handle the five fields in the
 * same order, because a Parcel is read back by position. A new field must go in at the same place
 * in both.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatementItem() : Parcelable {
    @SerializedName("agreement_date")
    @Expose
    var agreementDate: String? = null
    @SerializedName("product_price")
    @Expose
    var productPrice: Double? = null
    @SerializedName("product_name")
    @Expose
    var productName: String? = null
    @SerializedName("product_detail")
    @Expose
    private var productDetail: String? = null
    @SerializedName("product_status")
    @Expose
    var productStatus: String? = null

    constructor(parcel: Parcel) : this() {
        agreementDate = parcel.readString()
        // readValue pairs with writeValue so that a null price survives the round trip.
        productPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        productName = parcel.readString()
        productDetail = parcel.readString()
        productStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementDate)
        parcel.writeValue(productPrice)
        parcel.writeString(productName)
        parcel.writeString(productDetail)
        parcel.writeString(productStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<StatementItem> {
        override fun createFromParcel(parcel: Parcel): StatementItem {
            return StatementItem(parcel)
        }

        override fun newArray(size: Int): Array<StatementItem?> {
            return arrayOfNulls(size)
        }
    }

}
