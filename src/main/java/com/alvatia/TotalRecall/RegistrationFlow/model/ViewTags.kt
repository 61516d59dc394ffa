/*
 * Holds a user's status values, filled by Gson from the JSON keys named in @SerializedName, with
 * @Expose keeping each field for Gson setups that drop fields without it. Every field is nullable
 * and stays null when its key is absent.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewTags {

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

    @SerializedName("wet_sign_request")
    @Expose
    var wetSignRequest: Boolean? = null

    /**
     * The JSON key esign fills eSignStatus, so the key and the Kotlin name differ.
     */
    @SerializedName("esign")
    @Expose
    var eSignStatus: Boolean? = null
    @SerializedName("wet_sign")
    @Expose
    var wetSignStatus: Boolean? = null

    @SerializedName("call_status")
    @Expose
    var callStatus: String? = null

    @SerializedName("editable")
    @Expose
    var editable: Boolean? = null

    /**
     * This property keeps the key's snake_case spelling as its Kotlin name.
     */
    @SerializedName("funnel_status")
    @Expose
    var funnel_status: String? = null

}
