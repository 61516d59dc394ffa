/*
 * Gson response holder that, unlike its neighbours, is not Parcelable.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmiDatum {

    /**
     * Typed Any?, so Gson fills it with generic maps, lists, strings, numbers or booleans,
     * depending on the JSON.
     */
    @SerializedName("data")
    @Expose
    var data: Any? = null

    @SerializedName("result")
    @Expose
    var result: String? = null

}
