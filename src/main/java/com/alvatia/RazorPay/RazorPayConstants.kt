/*
 * Collects the option keys, response field names and fixed values used when building and reading
 * payment checkout data; all are read-only strings.
 */
package com.alvatia.RazorPay

object RazorPayConstants {
    val NETBANKING="netbanking"
    val ORDER_ID="order_id"
    val RAZOR_REF_ID="payment_request_id"
    val RAZOR_ORDER_ID="razorpay_order_id"
    val RAZOR_PAYMENT_ID="razorpay_payment_id"
    val RAZOR_SIGNATURE="razorpay_signature"
    val THEME_COLOR="theme.color"
    val EMAIL="email"
    val CONTACT="contact"
    val PREFIL="prefill"
    /**
     * ISO currency code for Indian rupees, the only currency defined here.
     */
    val CURRENCY="INR"
    val IMAGE_LOGO="https://lh3.googleusercontent.com/gWybApiUlrw8YVknewflxjzIDEEzZPjzAacb8LsSlSa8d18XTaMFC-5UIK61g8P5stEI=w300-rw"
    val COLOR="#26c68c"
    val METHIOD="method"
}
