// Stands in for PaymentResultWithDataListener of Razorpay's checkout SDK (com.razorpay:checkout), whose client
// needs play-services-wallet, which is not served here: the result callbacks of Checkout.open.
package com.razorpay

interface PaymentResultWithDataListener {
    fun onPaymentSuccess(razorpayPaymentId: String, paymentData: PaymentData)
    fun onPaymentError(code: Int, description: String, paymentData: PaymentData)
}
