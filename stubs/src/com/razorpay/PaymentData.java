// Stands in for PaymentData of Razorpay's checkout SDK (com.razorpay:checkout), which is not served here: the ids
// that come with a checkout result (each may be null, as in the SDK).
package com.razorpay;

/**
 * The SDK's PaymentData also has getters for the payer's contact, email and raw data, which this
 * stub lacks.
 */
public class PaymentData {
    private final String paymentId;
    private final String orderId;
    private final String signature;

    public PaymentData(String paymentId, String orderId, String signature) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }
}
