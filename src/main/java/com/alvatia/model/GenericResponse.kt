/*
 * Gson fills result and message by their JSON names, and a field stays null when the reply omits
 * it.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The plain reply of most POST endpoints: result is "success" or "error", message says why.
 */
class GenericResponse {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
}
