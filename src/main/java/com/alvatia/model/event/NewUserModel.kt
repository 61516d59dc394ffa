/*
 * Gson model for a new-user response: message, result string and an optional nested User object.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewUserModel {
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("user")
    @Expose
    var user: User? = null

}
