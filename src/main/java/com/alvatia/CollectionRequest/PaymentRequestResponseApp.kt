/*
 * Holds a Gson-mapped response with a result string and an API key, both nullable.
 */
package com.alvatia.CollectionRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentRequestResponseApp {
    @Expose
    @SerializedName("result")
    var result: String? = null
    @SerializedName("api_key")
    @Expose
    var apiKey: String? = null
}
