/*
 * Holds a three-field JSON reply parsed by Gson: result, message and data, all strings that stay
 * null when absent.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IsLoginResponse {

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
