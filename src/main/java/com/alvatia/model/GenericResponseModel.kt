/*
 * Both fields are set by Gson from the keys of the same name and stay null when a key is missing.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the action endpoints (uploads, OTPs, payment links, tickets): result is "success" or
 * "error", message carries the server's text.
 */
class GenericResponseModel {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
}
