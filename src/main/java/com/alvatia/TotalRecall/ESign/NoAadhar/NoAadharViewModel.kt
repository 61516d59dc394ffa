/*
 * Backs a view that can request an offline (wet) signature of an agreement, start the upload of
 * the signed copy, or discard the agreement. The stored flag pm.baWetSignRequest is the shared
 * state. offlineSign sets it after a successful request, and both docCollect and
 * updateDocCollectText branch on it, so the first collect requests the agreement and later ones
 * open the upload. Each network call shows the progress dialog and hides it in both callbacks.
 * setView must be called before any method that touches mView.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

class NoAadharViewModel : BaseViewModel<NoAAdharNavigator>(){
    @Inject
    internal lateinit var apiCaller: ApiCaller

    @Inject
    internal lateinit var pm: PreferencesManager

    /**
     * Set only through setView; reaching mView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: NoAadharView

    init {
        // Fills apiCaller and pm, so App.appComponent must already exist or construction throws a
        // NullPointerException.
        App.appComponent!!.inject(this)
    }

    fun setView(view: NoAadharView) {
        this.mView = view
    }

    fun discardUserAgreement() {
        mView.progressDialogVisibility(true)
        apiCaller.discardUserAgreement(object : CallBack<ProfileAcceptResponse> {
            override fun onSuccess(t: ProfileAcceptResponse) {
                mView.progressDialogVisibility(false)
                // The match is case-sensitive, so only the exact string "success" resets the saved
                // flags; other results still reach onSuccessDiscardingUserAgreement with the flags
                // unchanged.
                if (t.result.equals("success", ignoreCase = false)) {
                    pm.baWetSignRequest = false
                    pm.isBAWetSignEnable = false
                    pm.wetSignDocUploaded = false
                    // Puts verification back at step 1, and the calls below clear each step's
                    // stored status.
                    pm.verificationStep = 1
                    pm.setMoreAboutYouStatus(false)
                    pm.setPhotoIdStatus(false)
                    pm.setLegalAgreementStatus(false)
                    pm.setAadhaarOtpStatus(false)
                }
                mView.onSuccessDiscardingUserAgreement()
            }

            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                mView.showSnackBar(message)
            }
        })
    }

    private fun offlineSign() {
        mView.progressDialogVisibility(true)
        apiCaller.offlineSign(object : CallBack<OfflineSignResponse> {
            override fun onSuccess(t: OfflineSignResponse) {
                mView.progressDialogVisibility(false)
                // On a matching "success", the request is logged and the flag set; otherwise
                // t.data is shown as the message if it is not null.
                if (t.result.equals("success", ignoreCase = false)) {
                    App.allAnalytics!!.logEvent(AllAnalytics.WET_SIGN_REQUEST)
                    // From now on, docCollect opens the upload instead of requesting again, and
                    // updateDocCollectText shows the upload label.
                    pm.baWetSignRequest = true
                } else if (t.data != null) {
                    mView.showSnackBar(t.data!!)
                }
                // The view is told of completion whatever the result was.
                mView.onSuccessOfflineEsign()
            }

            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                mView.showSnackBar(message)
            }
        })
    }

    fun updateWetSign(wetSign: Boolean) {
        pm.wetSign = wetSign
    }

    fun updateDocCollectText() {
        // The label follows the same flag that docCollect branches on, so the text matches what a
        // tap will do.
        if (pm.baWetSignRequest) {
            mView.setDocCollectText(upload_agreement_message)
        } else {
            mView.setDocCollectText(send_agreement_message)
        }
    }

    fun docCollect() {
        App.allAnalytics!!.logEvent(AllAnalytics.DOC_COLLECT_REQUEST)
        // After the agreement was sent, the signed one is uploaded.
        if (pm.baWetSignRequest) {
            mView.startActivityForResult()
        } else {
            offlineSign()
        }
    }

    companion object {
        private const val send_agreement_message = "Send Me Agreement"
        private const val upload_agreement_message = "Upload Signed Agreement"
    }
}
