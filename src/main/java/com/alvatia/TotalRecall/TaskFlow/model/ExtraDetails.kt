/*
 * Holds a task's schedule date and assignee id, exactly as Gson reads them from JSON.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * schedule_date stays an unparsed string; assignedto is private with no accessor, so only Gson and
 * the Parcel code touch it.
 */
@Parcelize
class ExtraDetails(
    @SerializedName("schedule_date")
    @Expose
    var schedule_date: String? = null,

    @SerializedName("assigned_to")
    @Expose
    private var assignedto: Int? = null
) : Parcelable
