package com.alvatia.TotalRecall.BA.model.ba_roles_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One header stat: its title and count.
 */
@Parcelize
data class AccumulativeStats(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("value")
    val value: Int = 0
) : Parcelable
