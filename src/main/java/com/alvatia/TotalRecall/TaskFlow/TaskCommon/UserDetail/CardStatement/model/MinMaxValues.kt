/*
 * Gson-mapped holder for the min_max_values object: the smallest and largest amounts that can be
 * paid and the due date, each null when absent.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MinMaxValues {

    @SerializedName("min_amount_to_pay")
    @Expose
    var minAmountToPay: Double? = null
    @SerializedName("max_amount_to_pay")
    @Expose
    var maxAmountToPay: Double? = null
    @SerializedName("due_date")
    @Expose
    var dueDate: String? = null

}
