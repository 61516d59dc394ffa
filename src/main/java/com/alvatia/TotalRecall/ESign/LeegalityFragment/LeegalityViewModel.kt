/*
 * Runs an Aadhaar-based e-sign flow. esign checks the number and calls getESignUrl, whose sign URL
 * is pushed through doEsign. handleLeegality reads the Intent returned after signing and, when it
 * carries a message, calls downloadLeegality, which marks the verification steps done in
 * PreferencesManager. discardUserAgreement clears those same preference flags and navigates away.
 * setView must be called before any other method, because every callback writes to the lateinit
 * mView and reading it before assignment throws.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import android.content.Intent
import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.model.EsignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

/**
 * Fields are injected in init through App.appComponent; if that component is null, the safe call
 * skips injection and the first use of apiCaller or pm throws.
 */
class LeegalityViewModel
constructor(): BaseViewModel<LeegalityNavigator>() {
    @Inject
    internal lateinit var apiCaller: ApiCaller

    @Inject
    internal lateinit var pm: PreferencesManager

    private lateinit var mView: LeegalityEsignView

    // Receives sign_url only when getESignUrl gets a "success" result; observers use it to start
    // signing.
    var doEsign: SingleLiveEvent<String> = SingleLiveEvent()


    init {
        App.appComponent?.inject(this)
    }

    fun setView(view: LeegalityEsignView) {
        mView = view
    }

    fun getESignUrl(map: HashMap<String, Any>) {
        mView.progressDialogVisibility(true)
        apiCaller.getESignUrl(object: CallBack<EsignResponse> {
            override fun onSuccess(messageResponse: EsignResponse) {
                mView.progressDialogVisibility(false)
                // Results other than "success" or "error" only hide the dialog and report nothing.
                if (messageResponse.result.equals("success")) {
                    doEsign.value = messageResponse.sign_url
                }else if (messageResponse.result.equals("error")){
                    // An "error" response must carry a message, otherwise the !! throws.
                    mView.showSnackBar(messageResponse.message!!)
                }
            }

            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                // Transport failures are logged to analytics before the failure text is shown.
                App.allAnalytics!!.logEvent(AllAnalytics.SEND_OTP_ERROR)
                mView.showSnackBar(message)
            }
        },map)
    }

    companion object {
          const val something_went_wrong = "Something went wrong"
          const val aadhar_validity_message = "Please Enter A Valid Aadhar Number"
          const val agreement_discard_message = "Agreement Discarded Successfully"
    }

    fun discardUserAgreement() {
        mView.progressDialogVisibility(true)
        apiCaller.discardUserAgreement(object : CallBack<ProfileAcceptResponse>{
            override fun onSuccess(messageResponse: ProfileAcceptResponse) {
                mView.progressDialogVisibility(false)
                if (messageResponse.result.equals("success")){
                    mView.showSnackBar(agreement_discard_message)
                    // The reset only runs on a "success" result and puts verificationStep back to
                    // 1 along with the status flags.
                    with(pm){
                        baWetSignRequest = false
                        isBAWetSignEnable = false
                        wetSignDocUploaded = false
                        verificationStep = 1
                        setMoreAboutYouStatus(false)
                        setPhotoIdStatus(false)
                        setLegalAgreementStatus(false)
                        setAadhaarOtpStatus(false)
                    }
                }

                // Navigation and onSuccessDiscardingUserAgreement run for any response that
                // reaches onSuccess, so the screen is left even when the result is not "success"
                // and nothing was reset.
                if (pm.isSalesOrBA){
                    navigator!!.openBAHomeActivity()
                }else {
                    navigator!!.openCollectionTaskNewRecovery()
                }

                mView.onSuccessDiscardingUserAgreement()
            }

            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                mView.showSnackBar(something_went_wrong)
            }
        })
    }


    fun downloadLeegality(map: HashMap<String, Any>){
        mView.progressDialogVisibility(true)
        apiCaller.downloadLeegality(object : CallBack<EsignResponse>{
            override fun onSuccess(messageResponse: EsignResponse) {
                mView.progressDialogVisibility(false)
                // The result field is not checked here; any onSuccess marks Aadhaar OTP and the
                // verify step complete and enables BA e-sign.
                pm.setAadhaarOtpStatus(true)
                pm.setVerifyStepComplete(true)
                pm.isBAEsignEnable = true
                mView.onSuccessDownloadLeggality()
            }

            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                mView.showSnackBar(message)
            }
        },map)
    }

    /*
    requests an e-sign url for a 12 digit aadhar number,
    otherwise shows a validation error
     */
    fun esign(aadharNumer: String){
        // Only the length is checked, after trimming characters up to and including space; digits
        // are not verified, and map["uid"] receives the untrimmed input, e.g. " 123456789012"
        // passes with its leading space.
        if (aadharNumer.trim { it <= ' ' }.length == 12) {
            val map = HashMap<String, Any>()
            map["uid"] = aadharNumer
            // getESignUrl also shows the dialog, so it is shown twice before the single hide in
            // its callback.
            mView.progressDialogVisibility(true)
            getESignUrl(map)
        } else {
            mView.showSnackBar(aadhar_validity_message)
        }
    }

    fun showLeegalityEsignPdf() {
        val docUrl = pm.docPdf
        // An empty stored PDF URL counts as missing and shows the generic error instead of
        // navigating.
        if (docUrl == ""){
            mView.showSnackBar(something_went_wrong)
        }else{
            navigator!!.openLeegalityEsignPdf(docUrl)
        }
    }

    fun handleLeegality(data: Intent?) {
        if (data != null) {
            // Each extra is read only when present; data.extras!! relies on a bundle existing
            // whenever hasExtra is true.
            val error = if (data.hasExtra("error")) data.extras!!.getString("error") else null
            val message = if (data.hasExtra("message")) data.extras!!.getString("message") else null
            // The error is checked first, so if both extras exist only the error is reported and
            // no download starts; an Intent with neither extra does nothing.
            if (error != null) {
                App.allAnalytics!!.leegalityEsignError(error)
                mView.showSnackBar(error)

            } else if (message != null) {
                val map = hashMapOf<String,Any>()
                // The download is keyed by the stored phone number sent as "mobile".
                map["mobile"] = pm.phoneNumber
                mView.progressDialogVisibility(true)
                downloadLeegality(map)
                App.allAnalytics!!.leegalityEsignSuccess(message)
            }
        } else {
            // A null result Intent shows the generic error.
            mView.showSnackBar(something_went_wrong)
        }
    }

}
