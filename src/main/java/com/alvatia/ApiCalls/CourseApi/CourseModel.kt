/*
 * Course response wrapper: a result string and the CourseData list that Gson parses from the data
 * key.
 */
package com.alvatia.ApiCalls.CourseApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourseModel {
    @SerializedName("data")
    @Expose
    var data: List<CourseData>? = null
    @SerializedName("result")
    @Expose
    var result: String? = null
}
