/*
 * Wraps a task-list response: Gson fills data and result from the JSON keys "data" and "result",
 * and Parcelize lets the whole tree travel between Android components.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
class CollectionTasksNew(
    @SerializedName("data")
    @Expose
    var data: Data? = null,

    @SerializedName("result")
    @Expose
    var result: String? = null

) : Parcelable
