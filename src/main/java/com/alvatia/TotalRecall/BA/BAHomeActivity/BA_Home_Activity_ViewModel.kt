/*
 * Drives the home screen's startup loads and writes their results into preferences and the shared
 * data holder. setPMConfigurationChanges is the entry point. It re-sends a stored push
 * registration id if the server has not yet acknowledged one. It then requests the user profile,
 * agent titles and pin code cities, and finally asks the view to check location. Profile fields go
 * into PreferencesManager, while titles and pin codes go into BA_Data_Holder. The view must be
 * attached with setViewPresenter before the entry point runs, because both the entry point and the
 * profile callback call into it.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity

import com.alvatia.ApiCalls.ProfileApi.GetNewProfileListener
import com.alvatia.ApiCalls.ProfileApi.ProfileApiCalls
import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.ba_approve_model.AgentTitlesData
import com.alvatia.TotalRecall.BA.model.ba_approve_model.PincodeCitiesData
import com.alvatia.model.GenericResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.DoStuff
import com.alvatia.util.DoStuffListener
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import javax.inject.Inject

import timber.log.Timber

class BA_Home_Activity_ViewModel : BaseViewModel<BA_Home_Activity_Navigator>() {

    @Inject
    lateinit var trAnalytics: AllAnalytics
    @Inject
    lateinit var holder: BA_Data_Holder
    @Inject
    lateinit var loader: BARepository
    @Inject
    lateinit var pm: PreferencesManager
    /**
     * Set only through setViewPresenter; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: BA_Home_ActivityView

    init {
        // Fills the four @Inject fields before anything else can use them; the !! throws if the
        // app component does not exist yet when the view model is constructed.
        App.appComponent!!.inject(this)
    }

    fun setViewPresenter(mView: BA_Home_ActivityView) {
        this.mView = mView
    }

    fun setPMConfigurationChanges() {
        // The flag is set only after a successful upload, so a missing or failed id is sent
        // again from here.
        if (!pm.sentTokenToServer) {
            // An empty id is not sent, so nothing is uploaded until a registration id has been
            // stored.
            if (!Utils.isEmpty(pm.gcmRegId)) {
                sendRegistrationToServer(pm.gcmRegId)
            }
        }

        getUserProfile()
        setAgentTitles()
        setPinCodesCities()
        // Called last, after the profile, titles and pin code requests have been issued from this
        // same call.
        mView.checkLocationAndProceed()
    }

    fun setTrAnalytics(tag: String) {
        trAnalytics.logEvent(tag)
    }

    private fun sendRegistrationToServer(token: String) {
        val body = HashMap<String, String>()
        // The request body holds a single entry, the registration id under the key gcm_id.
        body["gcm_id"] = token

        DoStuff().uploadGcm(object : DoStuffListener {
            override fun onSuccess(genericResponse: GenericResponse) {
                pm.sentTokenToServer = true
                Timber.d(BA_Home_Activity.TAG, "GCM Success")
            }

            // On failure sentTokenToServer stays false, so the next setPMConfigurationChanges call
            // tries the upload again.
            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
                Timber.d(BA_Home_Activity.TAG, "GCM Fail")
            }
        }, body)
    }

    fun getUserProfile() {
        ProfileApiCalls().getNewUserProfile(object : GetNewProfileListener {
            override fun onSuccess(userModel: NewUserModel) {
                if (userModel.user?.userData != null) {
                    // A null field is skipped and keeps its old value; the remaining
                    // assignments still run.
                    try {
                        val user = userModel.user!!
                        user.userData?.referralCode?.let { pm.referral_code = it }
                        user.userData?.viewTags?.restoreId?.let { pm.restoreId = it }
                        user.userData?.viewTags?.ba_esign?.let { pm.isBAEsignEnable = it }
                        user.userData?.viewTags?.ba_wet_sign?.let { pm.isBAWetSignEnable = it }
                        user.userData?.viewTags?.baWetSignRequest?.let { pm.baWetSignRequest = it }
                        user.userData?.email?.let { pm.email = it }
                        userModel.user!!.userData!!.userId?.let { pm.userId = it }
                        // The flag becomes true only for the exact string APPROVED; for example,
                        // approved or PENDING store false, and a null status leaves the stored
                        // flag unchanged.
                        userModel.user!!.sourceSegment?.currentRiskStatus?.let { pm.marvinApprovalStatus = it.equals("APPROVED") }
                        user.userData?.viewTags?.ba_editable?.let { pm.isBAProfileEditable = it }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // Reached on every successful response, even when userData is null. On failure
                // the drawer is not inflated.
                mView.inflateNavigationDrawerItems()
            }

            override fun onFail(throwable: Throwable) {
                Timber.d("Agent Chat", "Restore ID Failure")
            }
        })
    }

    private fun setPinCodesCities() {
        loader.getPincodeCities(object : CallBack<PincodeCitiesData> {
            override fun onSuccess(t: PincodeCitiesData) {
                // Each success replaces the whole list; on failure the previous list, possibly
                // still null, is kept and only a snackbar is shown.
                holder.pinCodeList = t.data
            }

            override fun onFailure(message: String) {
                showSnackBar(message)
            }
        })
    }

    private fun setAgentTitles() {
        loader.getAgentTitles(object : CallBack<AgentTitlesData> {
            override fun onSuccess(t: AgentTitlesData) {
                holder.agentTitlesList = t.data
            }

            // Same handling as pin codes: the earlier titles list is kept and the message is shown
            // to the user.
            override fun onFailure(message: String) {
                showSnackBar(message)
            }
        })
    }

}
