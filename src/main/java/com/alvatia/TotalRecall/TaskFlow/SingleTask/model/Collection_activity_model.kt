/*
 * Holds a JSON response about collection activity. Gson maps each field through its
 * @SerializedName key into a result string, a message string and a list of activity entries.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Collection_activity_model {

    /**
     * Stays null, not empty, when the response has no data key.
     */
    @SerializedName("data")
    @Expose
    var data: ArrayList<cdata>? = null

    @SerializedName("result")
    @Expose
    var result: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null



    /**
     * Describes one activity entry. Each field stays null when its key is missing from the JSON,
     * so code that reads these values must handle null.
     */
    inner class cdata {



        @SerializedName("action_name")
        @Expose
        var action_name: String? = null

        @SerializedName("current_disposition_code")
        @Expose
        var current_disposition_code: String? = null

        @SerializedName("comments")
        @Expose
        var comments: String? = null

        @SerializedName("activity_date")
        @Expose
        var activity_date: String? = null

        @SerializedName("mobile_number")
        @Expose
        var mobile_number: String? = null

        @SerializedName("contact_name")
        @Expose
        var contact_name: String? = null

    }
}
