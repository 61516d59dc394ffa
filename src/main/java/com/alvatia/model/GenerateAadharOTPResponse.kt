/*
 * Gson sets each field from the reply key of the same name; any key the reply leaves out stays
 * null, client_id included.
 */
package com.alvatia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of /verify_aadhar_id. The client_id of the "generate" step is sent back with the OTP in
 * the "verify" step.
 */
class GenerateAadharOTPResponse {
    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("client_id")
    @Expose
    var client_id: String? = null
}
