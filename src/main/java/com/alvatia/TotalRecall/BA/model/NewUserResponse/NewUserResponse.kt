/*
 * Gson model of a user-list reply that carries a result, reason strings, a showReason flag and a
 * list of users, and can be parceled.
 */
package com.alvatia.TotalRecall.BA.model.NewUserResponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Both the users list and each of its entries may be null, so every element needs a null check.
 */
@Parcelize
data class NewUserResponse(

    @SerializedName("result")
    val result: String? = null,

    @SerializedName("list_of_reasons")
    val listOfReasons: List<String>? = null,

    @SerializedName("showReason")
    val showReason: Boolean? = null,

    @SerializedName("users")
    val users: List<UsersItem?>? = null
) : Parcelable
