/*
 * Holds five string status values for a user, filled by Gson from the JSON keys in
 * @SerializedName; any key missing from the JSON leaves its field null.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewTags_ {
    @SerializedName("user_status")
    @Expose
    var userStatus: String? = null

    @SerializedName("user_type")
    @Expose
    var userType: String? = null

    @SerializedName("collection_status")
    @Expose
    var collectionStatus: String? = null

    @SerializedName("request_type")
    @Expose
    var requestType: String? = null

    @SerializedName("call_status")
    @Expose
    var callStatus: String? = null
}
