/*
 * Carries the inputs for one workflow action. Gson maps it from JSON, and Parcelize generates the
 * Parcelable code so the same object can be passed between Android components.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
class ActionInput(

        @Expose
        @SerializedName("move_to_action")
        private var movetoaction: String? = null,

        @Expose
        @SerializedName("information")
        var information: @RawValue Any? = null,

        @Expose
        @SerializedName("assign_to_self")
        private var assigntoself: Boolean? = null,

        @Expose
        @SerializedName("reschedule_date")
        private var rescheduledate: String? = null,

        @Expose
        @SerializedName("end_task")
        private var endtask: Boolean? = null,

        @Expose
        @SerializedName("skip_input_columns")
        var skip: Boolean? = false,

        @Expose
        @SerializedName("comment")
        var comment: String? = null,

        @Expose
        @SerializedName("disposition_code")
        var dispositioncode: String? = null
) : Parcelable
