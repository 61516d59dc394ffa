package com.alvatia.TotalRecall.BA.model.ba_roles_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The agent whose level was asked for; groupCumulative holds its header stats.
 */
@Parcelize
data class RolesParent(
    @SerializedName("group_cumulative")
    val groupCumulative: List<AccumulativeStats>? = null
) : Parcelable
