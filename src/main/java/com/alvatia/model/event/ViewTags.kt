/*
 * Holds the flags and status strings of a view_tags JSON object, which Gson parses into
 * UserData.viewTags. Each flag starts false and each string starts empty, so a key absent from the
 * JSON keeps that default. An explicit JSON null replaces the default with null, which is why
 * every type stays nullable.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ViewTags {
    @SerializedName("application_referred_by")
    @Expose
    var applicationReferredBy: Any? = null

    @SerializedName("editable")
    @Expose
    var editable: Boolean? = false

    @SerializedName("ba_editable")
    @Expose
    var ba_editable: Boolean? = false

    @SerializedName("esign")
    @Expose
    var esign: Boolean? = false

    @SerializedName("ba_esign")
    @Expose
    var ba_esign: Boolean? = false

    @SerializedName("ba_wet_sign")
    @Expose
    var ba_wet_sign: Boolean? = false

    @SerializedName("funnel_status")
    @Expose
    var funnelStatus: String? = ""

    @SerializedName("is_new_user")
    @Expose
    var isNewUser: Boolean? = false

    @SerializedName("restore_id")
    @Expose
    var restoreId: String? = ""

    @SerializedName("wet_sign")
    @Expose
    var wetSign: Boolean? = false

    @SerializedName("wet_sign_request")
    @Expose
    var wetSignRequest: Boolean? = false

    @SerializedName("ba_wet_sign_request")
    @Expose
    var baWetSignRequest: Boolean? = false
}
