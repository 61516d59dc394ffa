/*
 * Holds the app's remote configuration as one Gson-mapped record, covering feature flags, fees,
 * limits, update-version thresholds and display lists, with each property filled from the JSON key
 * named in its SerializedName. It has no logic of its own; other code reads the fields after
 * parsing.
 */
package com.alvatia.AppWiseUtis.AppConfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * If the Gson instance excludes fields without Expose, dpd_filter and refund_reasons are skipped
 * and keep JVM defaults. Because some parameters lack defaults, Gson builds this class without
 * calling its constructor, so the "= null" and "= 0" defaults are not applied and missing keys can
 * leave non-null types holding null. The generated equals and hashCode compare map_colours by
 * array reference, not by content.
 */
data class Config(
    @field:Expose
    @field:SerializedName("app_wise")
    var appWise: AppWise,
    @field:Expose
    @field:SerializedName("card_processing_fee")
    var cardProcessingFee: Int,
    @field:Expose
    @field:SerializedName("customer_care_number")
    var customerCareNumber: String,
    @field:Expose
    @field:SerializedName("government_id_type")
    var governmentIdType: List<GovernmentIdType>,
    @field:Expose
    @field:SerializedName("initial_credit_limit")
    var initialCreditLimit: Int,
    @field:Expose
    @field:SerializedName("instruction")
    var instruction: Instruction,
    @field:Expose
    @field:SerializedName("movie_tickets")
    var movieTickets: Boolean,
    @field:Expose
    @field:SerializedName("gcm_enable")
    var gcmEnable: Boolean,
    @field:Expose
    @field:SerializedName("online_shopping")
    var onlineShopping: Boolean,
    @field:Expose
    @field:SerializedName("chat_bot_enable")
    var chatBotEnable: Boolean,
    @field:Expose
    @field:SerializedName("user_agreement_url")
    var userAgreementUrl: String,
    @field:Expose
    @field:SerializedName("contact_relation")
    var contact_relation: String,
    @field:Expose
    @field:SerializedName("contact_ref_count")
    var contactRefCount: Int,
    @field:SerializedName("dpd_filter")
    var loan_dpd_filter: Int,
    @field:Expose
    @field:SerializedName("card_reload_fee_perc")
    var cardReloadFee: Float,
    @field:Expose
    @field:SerializedName("force_update_version")
    var force_update_version: String? = null,
    @field:Expose
    @field:SerializedName("minimum_stable_version")
    var minimum_stable_version: Int = 0,
    @field:Expose
    @field:SerializedName("tr_force_update")
    var tr_force_update: String? = null,
    @field:Expose
    @field:SerializedName("tr_min_version")
    var tr_min_version: Int = 0,
    @field:Expose
    @field:SerializedName("map_colours")
    var map_colours: Array<String>,
    @field:SerializedName("refund_reasons")
    var refundReasons: List<String>,
    @field:Expose
    @field:SerializedName("min_neft_amount")
    var neftMinAmount: Int,
    @field:Expose
    @field:SerializedName("min_giftcard_amount")
    var giftCardMinAmount: Int
)
