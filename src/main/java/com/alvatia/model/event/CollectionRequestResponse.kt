package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * @param message : Pass success/failure message of final rental payment collection request.
 * @param result : pass result success/failure
 */
class CollectionRequestResponse {
    /**
     * Both fields stay null when the server leaves them out of the response.
     */
    @SerializedName("message")
    @Expose
    var message : String?=null
    @SerializedName("result")
    @Expose
    var result : String?=null
}
