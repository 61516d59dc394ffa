/*
 * Parcelable value holding the users filtered for one reason, with that reason as the title.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.os.Parcelable

import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectedReasonGroup(
    val list: List<UsersItem>,
    val title: String
) : Parcelable
