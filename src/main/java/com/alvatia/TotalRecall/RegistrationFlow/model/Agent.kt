/*
 * Holds one agent record decoded by Gson, where each property is bound to the snake_case JSON key
 * named in its SerializedName. Every property is nullable and starts as null, so a key missing
 * from the JSON leaves its property null, and callers must check for null before use. @Expose
 * matters only when Gson is built to exclude fields without it, and every property here carries
 * it. Money amounts are Double, and the id, OTP and user id are Int.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Agent {

	@SerializedName("access_token") @Expose var accessToken : String? = null
	@SerializedName("amount_due_as_of_today") @Expose var amountDueAsOfToday : Double? = null
	@SerializedName("amount_paid_after_due_date") @Expose var amountPaidAfterDueDate : Double? = null
	@SerializedName("amount_paid_as_of_today") @Expose var amountPaidAsOfToday : Double? = null
	@SerializedName("amount_paid_by_due_date") @Expose var amountPaidByDueDate : Double? = null
	@SerializedName("available_credit_limit") @Expose var availableCreditLimit : Double? = null
	@SerializedName("became_ambassador_at") @Expose var becameAmbassadorAt : String? = null
	@SerializedName("created_at") @Expose var createdAt : String? = null
	@SerializedName("credit_limit") @Expose var creditLimit : Double? = null
	/**
	 * An Any? property takes whatever Gson's default mapping gives for the JSON value: a String, a
	 * Double for a number, a Boolean, a map or a list. The same holds for gender and last_name.
	 */
	@SerializedName("date_of_birth") @Expose var dateOfBirth : Any? = null
	@SerializedName("email") @Expose var email : String? = null
	@SerializedName("first_name") @Expose var firstName : String? = null
	@SerializedName("gcm_id") @Expose var gcmId : String? = null
	@SerializedName("gender") @Expose var gender : Any? = null
	@SerializedName("has_app") @Expose var hasApp : Boolean? = null
	/**
	 * Gson fails to decode an Int property when the JSON number has a fractional part, as with
	 * 3.5.
	 */
	@SerializedName("id") @Expose var id : Int? = null
	@SerializedName("is_ambassador") @Expose var isAmbassador : Boolean? = null
	@SerializedName("last_name") @Expose var lastName : Any? = null
	@SerializedName("pocket_money") @Expose var pocketMoney : String? = null
	@SerializedName("pusher_channel") @Expose var pusherChannel : String? = null
	@SerializedName("rc_cash_balance") @Expose var rcCashBalance : Double? = null
	@SerializedName("referred_by") @Expose var referredBy : String? = null
	@SerializedName("row_status") @Expose var rowStatus : String? = null
	@SerializedName("signup_otp") @Expose var signupOtp : Int? = null
	@SerializedName("signup_otp_created_at") @Expose var signupOtpCreatedAt : String? = null
	@SerializedName("status") @Expose var status : String? = null
	@SerializedName("total_credit_payment_pending") @Expose var totalCreditPaymentPending : Double? = null
	@SerializedName("total_credit_used") @Expose var totalCreditUsed : Double? = null
	@SerializedName("total_overdue_payment") @Expose var totalOverduePayment : Double? = null
	@SerializedName("unique_id") @Expose var uniqueId : String? = null
	@SerializedName("unpaid_pending_amount") @Expose var unpaidPendingAmount : Double? = null
	@SerializedName("updated_at") @Expose var updatedAt : String? = null
	@SerializedName("user_id") @Expose var userId : Int? = null
	/**
	 * The nested view_tags object is decoded into ViewTags_ by using that class's own mappings.
	 */
	@SerializedName("view_tags") @Expose var viewTags : ViewTags_? = null
}
