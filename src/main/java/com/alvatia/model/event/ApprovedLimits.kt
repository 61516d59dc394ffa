/*
 * Gson model for approved card and loan limits.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApprovedLimits {
    /**
     * Typed Any, so Gson keeps whatever JSON type arrives, such as a number as Double.
     */
    @SerializedName("card_approve_limit")
    @Expose
    var cardApproveLimit: Any? = null

    @SerializedName("loan_approve_limit")
    @Expose
    var loanApproveLimit: Any? = null
}
