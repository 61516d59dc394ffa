/*
 * Gson fills each of the three fields from the reply key of the same name and leaves a field null
 * when its key is absent.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the Leegality e-sign requests; sign_url is the page the user signs on.
 */
class EsignResponse {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("sign_url")
    @Expose
    var sign_url: String? = null
}
