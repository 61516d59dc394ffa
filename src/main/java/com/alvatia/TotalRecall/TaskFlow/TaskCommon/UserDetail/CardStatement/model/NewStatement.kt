/*
 * Gson-mapped statement payload: a result and message, the payment limits in MinMaxValues, and the
 * Statement list that the expandable adapter shows as groups.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewStatement {

    @SerializedName("result")
    @Expose
    var result: String? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("min_max_values")
    @Expose
    var minMaxValues: MinMaxValues? = null
    @SerializedName("statement")
    @Expose
    var statement: List<Statement>? = null

}
