/*
 * Holds a user's education fields, each nullable, defaulting to an empty string or zero.
 */
package com.alvatia.Profile.ProfileModel

data class InstituteDetails (
    val city: String? = "",
    val college_name: String? = "",
    val current_year: Int? = 0,
    val degree: String? = "",
    val pincode: Int? = 0,
    val state: String? = "",
    val stream: String? = ""
)
