/*
 * Gson-mapped payment result with amount and status; outside code can read amount but not assign
 * it.
 */
package com.alvatia.RazorPay

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RazorPayResponse {

    @Expose
    @SerializedName("amount")
    var amount: Double? = null
        private set

    @Expose
    @SerializedName("status")
    var status: String? = null
}
