package com.alvatia.Refund

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
class BankResponse(

    @SerializedName("result")
    @Expose
    var result: String? = null,
    @SerializedName("accounts")
    @Expose
    var accounts: List<Account>? = null

) : Parcelable {

}
