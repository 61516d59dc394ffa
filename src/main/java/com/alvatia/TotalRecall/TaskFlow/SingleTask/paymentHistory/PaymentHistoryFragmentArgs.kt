/*
 * Carries the required mobile string between navigation destinations. toBundle writes it under the
 * key mobile, and fromBundle reads it back from that key.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import android.os.Bundle

import androidx.navigation.NavArgs

data class PaymentHistoryFragmentArgs(val mobile: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        return result
    }

    companion object {
        /**
         * Throws IllegalArgumentException when the key is missing or its value is null, so every
         * instance built here holds a non-null mobile.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentHistoryFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(PaymentHistoryFragmentArgs::class.java.classLoader)
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return PaymentHistoryFragmentArgs(__mobile)
        }
    }
}
