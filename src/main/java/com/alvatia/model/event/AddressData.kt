/*
 * Mutable Gson model for a structured postal address; every field is nullable and left null when
 * its key is missing.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressData {
    @SerializedName("address_type")
    @Expose
    var addressType: String? = null
    @SerializedName("building")
    @Expose
    var building: String? = null
    @SerializedName("landmark")
    @Expose
    var landmark: String? = null
    @SerializedName("locality")
    @Expose
    var locality: String? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    /**
     * Reading accepts either the key state followed by a tab or plain state; writing uses the tab
     * form.
     */
    @SerializedName("state\t", alternate = ["state"])
    @Expose
    var state: String? = null
    @SerializedName("pincode")
    @Expose
    var pincode: Int? = null
}
