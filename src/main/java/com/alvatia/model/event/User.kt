/*
 * Gson maps five nested objects by their JSON keys, each into its own model class, and parses an
 * object only when its key is present. Reading the risk status goes through sourceSegment and then
 * currentRiskStatus, both nullable, so each step needs a null check.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "user" object of the new-style profile (NewUserModel): the profile data with its view tags,
 * the address, college and company details, and the risk segment. Every part is null when the
 * response omits it.
 */
class User {
    @SerializedName("user_data")
    @Expose
    var userData: UserData? = null
    @SerializedName("address_data")
    @Expose
    var addressData: AddressData? = null
    @SerializedName("institute_details")
    @Expose
    var instituteDetails: InstituteDetails? = null
    @SerializedName("company_details")
    @Expose
    var companyDetails: CompanyDetails? = null
    @SerializedName("source_segment")
    @Expose
    var sourceSegment: SourceSegment? = null
}
