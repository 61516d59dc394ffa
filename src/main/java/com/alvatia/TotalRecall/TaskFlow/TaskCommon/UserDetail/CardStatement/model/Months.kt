/*
 * Expandable group model whose children are the StatementItem rows in its transactions field, with
 * the product fields filled by Gson from snake_case keys.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.alvatia.ui.expandableRecyclerView.Parent

class Months : Parent<StatementItem> {

    @SerializedName("agreement_date")
    @Expose
    var agreementDate: String? = null
    @SerializedName("product_name")
    @Expose
    var productName: String? = null
    @SerializedName("product_price")
    @Expose
    var productPrice: Double? = null
    @SerializedName("product_status")
    @Expose
    var productStatus: String? = null
    @SerializedName("transactions")
    @Expose
    var transactions: List<StatementItem>? = null

    /**
     * Returns null when the JSON has no transactions array.
     */
    override fun getChildList(): List<StatementItem>? {
        return transactions
    }

    /**
     * Returning false makes each group start collapsed.
     */
    override fun isInitiallyExpanded(): Boolean {
        return false
    }

}
