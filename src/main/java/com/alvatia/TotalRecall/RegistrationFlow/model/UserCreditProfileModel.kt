/*
 * A Gson-mapped response envelope holding message and result strings plus a nested User; each
 * stays null when its key is absent.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserCreditProfileModel {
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
