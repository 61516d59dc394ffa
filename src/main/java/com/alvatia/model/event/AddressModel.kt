/*
 * Gson model for a list of saved addresses, each held as an inner Address record with ids, text,
 * place fields and timestamps.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressModel {
    /**
     * Starts as an empty list, so a response without an address key yields no entries rather than
     * null.
     */
    @SerializedName("address")
    @Expose
    var address: MutableList<Address> = ArrayList()

    inner class Address {

        @SerializedName("id")
        @Expose
        var id: Int? = null
        @SerializedName("address_id")
        @Expose
        var addressId: String? = null
        @SerializedName("address_text")
        @Expose
        var addressText: String? = null
        @SerializedName("address_type")
        @Expose
        var addressType: String? = null
        @SerializedName("location")
        @Expose
        var location: String? = null
        // The postal code is a String here, unlike the Int pincode in AddressData.
        @SerializedName("pin")
        @Expose
        var pin: String? = null
        @SerializedName("city")
        @Expose
        var city: String? = null
        @SerializedName("state")
        @Expose
        var state: String? = null
        @SerializedName("country")
        @Expose
        var country: String? = null
        @SerializedName("created_at")
        @Expose
        var createdAt: String? = null
        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null

    }


}
