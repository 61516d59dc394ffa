/*
 * A Gson-mapped user record covering profile, contact, education and credit-balance values. Each
 * @SerializedName gives the JSON key for the property below it. @Expose only takes effect when the
 * Gson instance is built with excludeFieldsWithoutExposeAnnotation. Every property is nullable and
 * defaults to null, so a key missing from the JSON leaves null rather than causing an error.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("ambassador_user_referral_code")
    @Expose
    var ambassadorUserReferralCode: String? = null
    @SerializedName("address_type")
    @Expose
    var addressType: Any? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("rc_cash_balance")
    @Expose
    var rcCashBalance: Double? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("unpaid_pending_amount")
    @Expose
    var unpaidPendingAmount: Double? = null
    @SerializedName("total_credit_used")
    @Expose
    var totalCreditUsed: Double? = null
    @SerializedName("available_credit_limit")
    @Expose
    var availableCreditLimit: Double? = null
    @SerializedName("pincode")
    @Expose
    var pincode: Any? = null
    @SerializedName("user_profile_status")
    @Expose
    var userProfileStatus: Boolean? = null
    @SerializedName("locality")
    @Expose
    var locality: Any? = null
    @SerializedName("pin")
    @Expose
    var pin: Any? = null
    @SerializedName("credit_limit")
    @Expose
    var creditLimit: Double? = null
    @SerializedName("pusher_channel")
    @Expose
    var pusherChannel: String? = null
    @SerializedName("total_overdue_payment")
    @Expose
    var totalOverduePayment: Double? = null
    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
    @SerializedName("stream")
    @Expose
    var stream: Any? = null
    @SerializedName("mobile_number")
    @Expose
    var mobile_number: String? = null
    @SerializedName("affiliation_status")
    @Expose
    var affiliationStatus: String? = null
    @SerializedName("current_address")
    @Expose
    var currentAddress: String? = null
    @SerializedName("view_tags")
    @Expose
    var viewTags: ViewTags? = null
    @SerializedName("referred_by")
    @Expose
    var referredBy: String? = null
    @SerializedName("signup_otp_created_at")
    @Expose
    var signupOtpCreatedAt: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("is_ambassador")
    @Expose
    var isAmbassador: Any? = null
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null
    @SerializedName("last_name")
    @Expose
    var lastName: Any? = null
    @SerializedName("signup_otp")
    @Expose
    var signupOtp: Int? = null
    @SerializedName("documents")
    @Expose
    var documents: List<Document>? = null
    @SerializedName("state")
    @Expose
    var state: Any? = null
    @SerializedName("row_status")
    @Expose
    var rowStatus: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    /**
     * The keys amount_due_asof_today and amount_due_as_of_today differ only by an underscore and
     * fill two separate properties, so each one reads only its own key.
     */
    @SerializedName("amount_due_asof_today")
    @Expose
    var amountDueAsofToday: Double? = null
    @SerializedName("amount_paid_after_due_date")
    @Expose
    var amountPaidAfterDueDate: Double? = null
    @SerializedName("amount_due_as_of_today")
    @Expose
    var amountDueAsOfToday: Double? = null
    @SerializedName("gcm_id")
    @Expose
    var gcmId: String? = null
    @SerializedName("affluency_metric")
    @Expose
    var affluencyMetric: Any? = null
    @SerializedName("city")
    @Expose
    var city: Any? = null
    @SerializedName("has_app")
    @Expose
    var hasApp: Boolean? = null
    @SerializedName("coordinates")
    @Expose
    var coordinates: Any? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
    @SerializedName("user_id")
    @Expose
    var userId: Int? = null
    @SerializedName("typical_degree")
    @Expose
    var typicalDegree: String? = null
    @SerializedName("date_of_birth")
    @Expose
    var dateOfBirth: Any? = null
    @SerializedName("degree_type")
    @Expose
    var degreeType: String? = null
    @SerializedName("college_name")
    @Expose
    var collegeName: String? = null
    @SerializedName("gender")
    @Expose
    var gender: Any? = null
    @SerializedName("pocket_money")
    @Expose
    var pocketMoney: String? = null
    @SerializedName("became_ambassador_at")
    @Expose
    var becameAmbassadorAt: Any? = null
    @SerializedName("total_credit_payment_pending")
    @Expose
    var totalCreditPaymentPending: Double? = null
    @SerializedName("address")
    @Expose
    var address: String? = null
    @SerializedName("unique_id")
    @Expose
    var uniqueId: String? = null
    @SerializedName("government_recognition")
    @Expose
    var governmentRecognition: String? = null
    @SerializedName("duration")
    @Expose
    var duration: Any? = null
    @SerializedName("short_name")
    @Expose
    var shortName: Any? = null
    @SerializedName("amount_paid_by_due_date")
    @Expose
    var amountPaidByDueDate: Double? = null
    @SerializedName("comments")
    @Expose
    var comments: Any? = null
    @SerializedName("amount_paid_as_of_today")
    @Expose
    var amountPaidAsOfToday: Double? = null
    /**
     * Any JSON key not listed in this class is skipped by Gson without error.
     */
    @SerializedName("building")
    @Expose
    var building: String? = null

}
