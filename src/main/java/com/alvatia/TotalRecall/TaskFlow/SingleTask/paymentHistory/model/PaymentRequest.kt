/*
 * Holds one payment request as a plain immutable record: amounts, status strings, dates, account,
 * gateway and lender ids, plus nested coupon, gateway response, extra details and order entries.
 * It has no logic of its own.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model

/**
 * Every property is non-null, so each must be given when building an instance. coupon_code,
 * gross_request_amount and payment_request_comments are typed Any, so readers must check their
 * runtime type before use. Dates stay as unparsed strings.
 */
data class PaymentRequest(
    val collection_by: String,
    val collection_req_status: String,
    val collection_request_id: String,
    val coupon_code: Any,
    val coupon_data: CouponData,
    val created_at: String,
    val destination_account_id: Int,
    val expire_date: String,
    val extra_details: ExtraDetails,
    val fee_amount: Double,
    val gateway_response: GatewayResponse,
    val gross_request_amount: Any,
    val id: Int,
    val intermediary_payment_date: String,
    val lender_id: Int,
    val net_amount: Double,
    val net_payment_amount: Double,
    val orders_info: List<OrdersInfo>,
    val payment_execution_charges: Double,
    val payment_gateway_id: Int,
    val payment_received_in_bank_date: String,
    val payment_reference_id: String,
    val payment_request_amount: Double,
    val payment_request_comments: Any,
    val payment_request_id: String,
    val payment_request_mode: String,
    val payment_request_status: String,
    val performed_by: Int,
    val phone: String,
    val prepayment_amount: Double,
    val row_status: String,
    val source_account_id: Int,
    val type: String,
    val updated_at: String,
    val user_id: Int
)
