/*
 * One statement entry mapped by Gson and used as a parent row whose children are its Transaction
 * list. StatementMonthAdapter shows its date, description and amount, and only a "Bill" with
 * transactions gets the expand arrow.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alvatia.ui.expandableRecyclerView.Parent

class Statement : Parent<Transaction> {

    @SerializedName("date")
    @Expose
    var date: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("amount")
    @Expose
    var amount: Double? = null
    @SerializedName("balance")
    @Expose
    var balance: Double? = null
    @SerializedName("transactions")
    @Expose
    var transactions: List<Transaction>? = null

    /**
     * Null when the JSON omits transactions.
     */
    override fun getChildList(): List<Transaction>? {
        return transactions
    }

    override fun isInitiallyExpanded(): Boolean {
        return false
    }
}
