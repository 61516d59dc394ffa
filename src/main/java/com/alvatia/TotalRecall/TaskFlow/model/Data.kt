/*
 * Carries one page of tasks: the JSON "workflow" array becomes tasks, while total_pages goes into
 * a private pages field.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * pages is private with no accessor here, so only Gson and the generated Parcel code set and copy
 * it.
 */
@Parcelize
class Data(
    @SerializedName("total_pages")
    @Expose
    private var pages: Int? = null,

    @SerializedName("workflow")
    @Expose
    var tasks: List<MainTask>? = null

) : Parcelable
