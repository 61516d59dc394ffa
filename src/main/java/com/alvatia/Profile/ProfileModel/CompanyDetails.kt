/*
 * Holds a user's employer fields, each nullable with a default.
 */
package com.alvatia.Profile.ProfileModel

data class CompanyDetails (
    val company_name: String? = "",
    val date_of_joining: String? = "",
    val take_home_salary: String? = "",
    val is_corporate: Boolean? = false
)
