/*
 * Requests the agreement document URL through ApiCaller and polls until one is returned, then
 * records it in PreferencesManager and moves the host to the next tab. setView and setNavigator
 * must be called before any other method, since mView is lateinit and navigator is dereferenced
 * with !!. A "success" response with an empty url schedules another request ten seconds later on
 * handler. A non-empty url is stored, the view is told the agreement is verified, and the
 * navigator goes to tab 3. onCleared drops any poll still waiting.
 */
package com.alvatia.TotalRecall.ESign.AgreementFragment

import android.os.Handler

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

class AgreementViewModel : BaseViewModel<AgreementNavigator>() {

    @Inject
    internal lateinit var apiCaller: ApiCaller
    private lateinit var mView: AgreementView
    @Inject
    internal lateinit var pm: PreferencesManager
    /**
     * A Handler made without a Looper binds to the creating thread's looper. That is the main
     * thread here, since the fragment creates this view model in onCreateView.
     */
    private var handler: Handler = Handler()
    init {
        App.appComponent!!.inject(this)
    }

    fun setView(view: AgreementView) {
        mView = view
    }

    /**
     * Every call, including each delayed poll, shows the progress dialog again and hides it when
     * the callback arrives.
     */
    fun getAgreementDocUrl(jobId: String) {
        mView.progressDialogVisibility(true)
        apiCaller.getAgreementDocUrl(object: CallBack<ProfileAcceptResponse> {
            override fun onSuccess(t: ProfileAcceptResponse) {
                mView.progressDialogVisibility(false)
                if (t.result == "success") {
                    // For example, a first call with jobId "" gets back an empty url and some
                    // jobId; after 10000 ms this method runs again with that jobId, repeating
                    // until a url arrives.
                    if (t.data!!.url == "") {
                        // Document not ready yet: ask again for this job after 10 seconds
                        handler.postDelayed({
                            getAgreementDocUrl(t.data!!.jobId)
                        }, 10000)
                    } else {
                        // The step number, PDF url, doc id and agreement status are all written
                        // before the view and navigator are told. Anything reading preferences
                        // after the tab switch therefore sees the new values.
                        pm.verificationStep = 4
                        pm.docPdf = t.data!!.url
                        pm.pdfDocId = t.data!!.docId
                        pm.setLegalAgreementStatus(true)
                        mView.makeLeegalityAgreementVerified()
                        navigator!!.gotoTabIndex(3)
                    }
                }
            }

            // A failure hides both progress indicators and shows the message. No retry is
            // scheduled.
            override fun onFailure(message: String) {
                mView.progressDialogVisibility(false)
                mView.docProgressVisibility(false)
                mView.showSnackBar(message)
            }
        }, jobId)
    }

    fun showDocProgress() {
        mView.docProgressVisibility(true)
    }

    fun checkBoxCheck() {
        mView.checkBox()
    }

    fun jumpToTabIndex(index: Int) {
        navigator!!.gotoTabIndex(index)
    }

    /**
     * The WebView settings are applied before the stored agreement URL is loaded, so they take
     * effect for this load.
     */
    fun initiatedViews() {
        mView.initiateViews()
        mView.loadURL(pm.userAgreementUrl)
    }

    // The view model lives as long as its fragment; the polls still waiting go with it.
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
    }
}
