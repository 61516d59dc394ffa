/*
 * Gson-mapped child of a Statement. StatementItemAdapter shows its agreement date, product name
 * and price, and falls back to the raw date text when formatting throws.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Transaction {

    @SerializedName("product_name")
    @Expose
    var productName: String? = null
    @SerializedName("product_price")
    @Expose
    var productPrice: Double? = null
    @SerializedName("agreement_date")
    @Expose
    var agreementDate: String? = null
    @SerializedName("product_detail")
    @Expose
    var productDetail: String? = null
    @SerializedName("loan_id")
    @Expose
    var loanId: Int? = null
    @SerializedName("product_status")
    @Expose
    var productStatus: String? = null

}
