/*
 * Describes one workflow task as found in Data.tasks: Gson maps each snake_case JSON key to its
 * field, and Parcelize copies every constructor property into a Parcel. Fields are nullable and
 * default to null, so missing keys stay null; id is the exception and defaults to 0. The three
 * private fields have no accessors and are only set and copied by Gson and Parcelize.
 */
package com.alvatia.TotalRecall.TaskFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import android.os.Parcelable

@Parcelize
class MainTask(
    @SerializedName("workflow_id")
    @Expose
    var workflowid: Int? = null,

    @SerializedName("row_status")
    @Expose
    var rowstatus: String? = null,

    @SerializedName("parent_id")
    @Expose
    private var parentid: String? = null,

    @SerializedName("user_id")
    @Expose
    var userid: Int? = null,

    @SerializedName("workflow_name")
    @Expose
    var workflowname: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int=0,

    @SerializedName("details")
    @Expose
    var details: @RawValue Any? = null,


    @SerializedName("created_at")
    @Expose
    var createdat: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedat: String? = null,

    @SerializedName("primary_address")
    @Expose
    var primaryaddress: Address? = null,

    @SerializedName("table_identifier")
    @Expose
    private var tableidentifier: String? = null,

    @SerializedName("performed_by")
    @Expose
    private var performedby: String? = null,

    @SerializedName("actions")
    @Expose
    var actions: List<Actions>? = null,

    @SerializedName("status")
    @Expose
    var status: String? = null,

    @SerializedName("min_amount")
    @Expose
    var minAmount: Double? = null,

    @SerializedName("name")
    @Expose
    var name : String? = null,

    @SerializedName("mobile")
    @Expose
    var mobile : String?= null,

    @SerializedName("outstanding_amount")
    @Expose
    var outstandingamount : Double? =null,

    @SerializedName("dpd")
    @Expose
    var dpd: Int? =null



) : Parcelable
