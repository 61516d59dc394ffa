/*
 * Gson-mapped record of one course. Each field binds to the JSON key named in its SerializedName,
 * and any key missing from the JSON leaves its field null.
 */
package com.alvatia.ApiCalls.CourseApi

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourseData {
    /**
     * Typed Any, so Gson fills it with whatever JSON shape arrives, such as a map, list, string or
     * number.
     */
    @SerializedName("comments")
    @Expose
    var comments: Any? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("duration")
    @Expose
    var duration: Int? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("row_status")
    @Expose
    var rowStatus: String? = null
    @SerializedName("stream")
    @Expose
    var stream: String? = null
    /**
     * Also Any, so callers must check the runtime type before using it.
     */
    @SerializedName("type")
    @Expose
    var type: Any? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
}
