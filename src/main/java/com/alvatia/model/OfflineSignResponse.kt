/*
 * Gson maps result, message and data from the reply's keys, and a field stays null when its key is
 * absent.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of /send_agreement_to_user. data is the text shown to the user when the result is not
 * "success".
 */
class OfflineSignResponse {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("data")
    @Expose
    var data: String? = null
}
