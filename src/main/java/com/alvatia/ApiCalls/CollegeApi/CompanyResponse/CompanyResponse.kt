/*
 * Gson model of a company-list reply: message and result strings plus the company entries found
 * under the "data" key.
 */
package com.alvatia.ApiCalls.CollegeApi.CompanyResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyResponse {
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("data")
    @Expose
    var data: List<DatumCompany>? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
}
