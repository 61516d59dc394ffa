// Stands in for Checkout of Razorpay's checkout SDK (com.razorpay:checkout), whose client needs
// play-services-wallet, which is not served here. It is a billing service, so it answers unpaid: open() reports
// PAYMENT_CANCELED to the activity (a PaymentResultWithDataListener), unless a test's own call to answerPaidOnce
// has set the next checkout to pay.
package com.razorpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class Checkout {

    private var keyId: String? = null

    fun setKeyID(keyId: String?) {
        this.keyId = keyId
    }

    /** Runs the checkout for [options] and answers on the main thread through the activity's listener. */
    fun open(activity: Activity, options: JSONObject) {
        // Unlike the SDK, open() shows no checkout screen and makes no network call; it only posts
        // the answer to the main thread.
        val listener = activity as? PaymentResultWithDataListener
            ?: throw IllegalArgumentException("${activity.javaClass.name} must implement PaymentResultWithDataListener")
        val orderId = options.optString("order_id").ifEmpty { null }
        val paid = synchronized(Checkout::class.java) { nextPayment.also { nextPayment = null } }
        Handler(Looper.getMainLooper()).post {
            when {
                keyId.isNullOrEmpty() ->
                    listener.onPaymentError(INVALID_OPTIONS, "No key passed", PaymentData(null, orderId, null))
                paid == null ->
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was made", PaymentData(null, orderId, null))
                else ->
                    listener.onPaymentSuccess(paid.first, PaymentData(paid.first, orderId, paid.second))
            }
        }
    }

    companion object {
        const val INVALID_OPTIONS = 3
        const val PAYMENT_CANCELED = 0

        private var nextPayment: Pair<String, String>? = null

        /** For tests only: the next open() answers paid with this payment id and signature, then unpaid again. */
        @JvmStatic
        fun answerPaidOnce(paymentId: String, signature: String) {
            synchronized(Checkout::class.java) { nextPayment = Pair(paymentId, signature) }
        }
    }
}
