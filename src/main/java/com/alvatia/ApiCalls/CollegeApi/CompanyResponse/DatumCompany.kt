/*
 * Gson model for one company entry; every field is nullable, so any key absent from the JSON
 * leaves its field null.
 */
package com.alvatia.ApiCalls.CollegeApi.CompanyResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DatumCompany {

    /**
     * Typed Any so Gson accepts whatever JSON shape arrives, yielding maps, lists, strings,
     * numbers or null; the same holds for city, data and state, so callers must check the type.
     */
    @SerializedName("address")
    @Expose
    var address: Any? = null
    @SerializedName("city")
    @Expose
    var city: Any? = null
    @SerializedName("corporate")
    @Expose
    var isCorporate: Boolean? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("data")
    @Expose
    var data: Any? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("state")
    @Expose
    var state: Any? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

}
