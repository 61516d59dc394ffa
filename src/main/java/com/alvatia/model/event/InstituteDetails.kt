/*
 * Gson model for a student's institute: stream, degree, year of study, college name and its
 * location.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InstituteDetails {
    @SerializedName("stream")
    @Expose
    var stream: String? = null
    @SerializedName("degree")
    @Expose
    var degree: String? = null
    /**
     * Stored as Int, so a non-numeric JSON value such as "second" makes Gson throw.
     */
    @SerializedName("current_year")
    @Expose
    var currentYear: Int? = null
    @SerializedName("college_name")
    @Expose
    var collegeName: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("state")
    @Expose
    var state: String? = null
    @SerializedName("pincode")
    @Expose
    var pincode: String? = null
}
