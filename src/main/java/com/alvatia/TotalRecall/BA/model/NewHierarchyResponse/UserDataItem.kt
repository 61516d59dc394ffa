/*
 * Gson model of one user entry in a hierarchy reply that can also be written into an Android
 * Parcel.
 */
package com.alvatia.TotalRecall.BA.model.NewHierarchyResponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserDataItem(

    @SerializedName("summary")
    val summary: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("value")
    val value: Int? = null,

    @SerializedName("isDocViewed")
    val isDocViewed: Boolean? = null
) : Parcelable
