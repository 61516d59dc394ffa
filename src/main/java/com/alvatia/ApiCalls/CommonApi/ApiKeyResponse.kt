/*
 * Gson model of the API key reply: access token, new-user flag and segment, plus message and
 * result strings.
 */
package com.alvatia.ApiCalls.CommonApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiKeyResponse {
    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
    @SerializedName("new_user")
    @Expose
    var newUser: Boolean? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("segment")
    @Expose
    var segment: String? = null
}
