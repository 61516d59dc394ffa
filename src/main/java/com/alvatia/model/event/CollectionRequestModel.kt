/*
 * Gson model holding only the result string of a collection request.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollectionRequestModel {
    @SerializedName("result")
    @Expose
    var result : String? = null
}
