/*
 * Gson model for employment details; the joining date and salary are kept as raw strings and are
 * not parsed here.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompanyDetails {
    @SerializedName("company_name")
    @Expose
    var companyName: String? = null
    @SerializedName("date_of_joining")
    @Expose
    var dateOfJoining: String? = null
    @SerializedName("take_home_salary")
    @Expose
    var takeHomeSalary: String? = null

}
