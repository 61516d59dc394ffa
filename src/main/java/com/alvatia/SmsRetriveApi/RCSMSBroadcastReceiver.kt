/*
 * Receives SMS Retriever broadcasts and forwards the outcome to one registered listener, which
 * must be set through initOTPListener before the broadcast arrives. On success the message text
 * goes through Utils.getVerificationCodeFromMessage and the result reaches onOTPReceived; on
 * timeout onOTPTimeOut is called. Any exception while handling is caught and replaced by a fixed
 * string logged to Crashlytics.
 */
package com.alvatia.SmsRetriveApi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.crashlytics.android.Crashlytics
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.alvatia.R
import com.alvatia.util.Utils

class RCSMSBroadcastReceiver : BroadcastReceiver() {

    /**
     * Stays null until initOTPListener runs, so broadcasts that arrive earlier reach no one.
     */
    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        this.otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            try {
                val extras = intent.extras
                // A missing bundle or status fails here and lands in the catch below.
                val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

                // Status codes other than success and timeout produce no callback.
                when (status.statusCode) {

                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        var message:String = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        //Extract the otp number
                        if (otpReceiver != null) {
                            var otpCode:String? =  Utils.getVerificationCodeFromMessage(message);
                            // A null code from the extractor throws here and is only logged by the
                            // catch.
                            otpReceiver!!.onOTPReceived(otpCode!!)
                        }
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        if (otpReceiver != null)
                            otpReceiver!!.onOTPTimeOut()
                    }
                }
            } catch (e: Exception) {
               Crashlytics.logException(Exception(context.getString(R.string.rc_sms_exception)))
            }

        }


    }


    interface OTPReceiveListener {

        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }
}
