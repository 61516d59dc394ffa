/*
 * Parcelable holder of to and from strings, generated through @Parcelize.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QueryDate(
    val to: String,
    val from: String
) :Parcelable
