/*
 * Runs an OTP-based e-sign flow through RCEsingRepo. sendRCOtp requests an OTP, generateRcEsign
 * submits the entered OTP, and generateAgreement fetches an agreement document. The "type" key in
 * the request map picks which operation the repository runs. A reply counts as success only when
 * result equals "success"; otherwise the server's message goes to a snackbar. Outcomes reach
 * observers as one-shot SingleLiveEvent values, and each public property starts out as the same
 * object as its private twin.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import com.alvatia.App
import com.alvatia.R
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.util.CallBack

import javax.inject.Inject

class RcLeegalityViewModel : ParentViewModel() {
    @Inject
    lateinit var mProductClient: CollectionClient
    /**
     * optSendSuccess starts as this same instance, so setting it here notifies observers of the
     * public property; it is only ever set to true.
     */
    private var mOtpSendSuccess = SingleLiveEvent<Boolean>()
    var optSendSuccess: SingleLiveEvent<Boolean> = mOtpSendSuccess


    /**
     * Set to true only on a "success" reply, and never set to false; failures go to
     * mOtpVerificationFailed instead.
     */
    private var mOtpVerified = SingleLiveEvent<Boolean>()
    var optVerified: SingleLiveEvent<Boolean> = mOtpVerified


    /**
     * Unlike the other events, this one carries both outcomes: true with a stored URL, false on
     * any failure.
     */
    private var mGenerateAgreement = SingleLiveEvent<Boolean>()
    var generateAgreement: SingleLiveEvent<Boolean> = mGenerateAgreement

    /**
     * Fires on both a non-success reply and a transport failure, so observers can reset the OTP
     * entry either way.
     */
    private var mOtpVerificationFailed = SingleLiveEvent<Boolean>()
    var otpVerificationFailed: SingleLiveEvent<Boolean> = mOtpVerificationFailed

    lateinit var rcEsingRepo: RCEsingRepo

    companion object{
        private const val GENERATE_OTP = "generate_otp"
        private const val GENERATE_RC_ESIGN = "generate_rc_esign"
    }

    init {
        App.appComponent.inject(this)
        // The repository is built here, so the lateinit field is set before any method can use it.
        rcEsingRepo = RCEsingRepo()
    }



    fun sendRCOtp(){
        // Both callback paths call hideProgress, so the indicator clears whatever the outcome.
        showProgress()
        val map = HashMap<String, String>()
        map["type"] = GENERATE_OTP
        rcEsingRepo. rcEsing(map, object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {
                hideProgress()
                if (t.result == "success") {
                    mOtpSendSuccess.value = true
                } else {
                    showSnackBar(t.message)
                }
            }

            override fun onFailure(message: String) {
                hideProgress()
                // The failure message is not shown; a generic string resource is shown instead.
                showSnackBar(R.string.something_went_wrong)

            }
        })
    }





    fun generateRcEsign(otp : String) {
        val map = HashMap<String, String>()
        // For OTP "123456" the request map is {type=generate_rc_esign, otp=123456}.
        map["type"]  = GENERATE_RC_ESIGN
        map["otp"] = otp
        rcEsingRepo. rcEsing(map, object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {
                hideProgress()
                if (t.result == "success") {
                    mOtpVerified.value = true
                } else {
                    mOtpVerificationFailed.value = true
                    showSnackBar(t.message)

                }
            }

            override fun onFailure(message: String) {
                mOtpVerificationFailed.value = true

                // Here the repository's raw failure message is shown, unlike in sendRCOtp.
                showSnackBar(message)

            }
        })
    }




    fun generateAgreement() {
        rcEsingRepo.genrateAgreement(object : CallBack<ProfileAcceptResponse> {
            override fun onSuccess(t: ProfileAcceptResponse) {
                if (t.result == "success") {
                    // Saves the returned URL in the app-wide App.pm holder before signalling
                    // success; if pm or data is null, the !! throws a NullPointerException even on
                    // a "success" reply.
                    App.pm!!.docPdf = t.data!!.url
                    mGenerateAgreement.value = true
                } else {
                    mGenerateAgreement.value = false
                    showSnackBar(t.message)
                }
            }

            override fun onFailure(message: String) {
                mGenerateAgreement.value = false
                showSnackBar(R.string.something_went_wrong)

            }
        })
    }
}
