/*
 * Gson model for card details: a card digit string, availability, balance and processing-fee
 * status.
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POJO for card information.
 */
class CardData {
    @SerializedName("card_digit")
    @Expose
    var cardDigit: String? = null
    @SerializedName("is_card_avail")
    @Expose
    var isCardAvail: Boolean? = null
    /**
     * A fractional balance such as 12.5 makes Gson throw, since the field is Int.
     */
    @SerializedName("card_balance")
    @Expose
    var cardBalance : Int? = null
    @SerializedName("paid_processing_fee")
    @Expose
    var paidProcessingFee : Boolean? = null
}
