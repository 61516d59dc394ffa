/*
 * Holds a parsed EMI calculation reply mapped by Gson keys: status text, message, type code,
 * credit limit and the nested EmiDetails; each field stays null when its key is absent.
 */
package com.alvatia.NewLook.CashLoan.newModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EmiCalResponse(
    @SerializedName("result")
    val result: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("type")
    val type: Int? = null,

    @Expose
    @SerializedName("available_credit_limit")
    var availableCreditLimit: String? = null,

    @SerializedName("emi_details")
    val emiDetails: EmiDetails? = null
)
