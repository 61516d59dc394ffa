/*
 * Links the credit profile form to the network and to stored preferences. Requests go through the
 * injected ApiCaller, and their results come back as FormView calls, so setView must run before
 * any request or check method. A fetched profile is copied into PreferencesManager. The stored
 * segment then decides whether BA college details or company details are shown, gathered for the
 * payload and validated.
 */
package com.alvatia.TotalRecall.ESign.FormFragment

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.model.GenericResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

class FormViewModel : BaseViewModel<FormNavigator>() {
    @Inject
    internal lateinit var apiCaller: ApiCaller
    private lateinit var mView: FormView
    private val pm: PreferencesManager

    /**
     * App.pm and App.appComponent must both be set before the model is built; injection here fills
     * apiCaller before any request can use it.
     */
    init {
        this.pm = App.pm!!
        App.appComponent!!.inject(this)
    }


    fun setView(view: FormView) {
        this.mView = view
    }

    fun getUserProfile() {
        this.apiCaller.getCreditProfile(object : CallBack<NewUserModel> {
            override fun onSuccess(userModel: NewUserModel) {
                updateUserProfile(userModel)
                mView.onSuccessGettingUserProfile(userModel)
            }

            override fun onFailure(message: String) {
                mView.onErrorGettingUserProfile(message)
            }
        })
    }

    fun setUserProfile(map: HashMap<String, Any>) {
        this.apiCaller.setCreditProfile(object : CallBack<GenericResponse> {
            override fun onSuccess(response: GenericResponse) {
                // Only the exact lowercase "success" counts; any other result reports the server
                // message, or the fixed fallback text when there is none.
                if (response.result.equals("success")) {
                    mView.onSuccessSettingUserProfile()
                } else {
                    mView.onErrorSettingUserProfile(response.message ?: "Something Went Wrong")
                }
            }

            override fun onFailure(message: String) {
                mView.onErrorSettingUserProfile(message)
            }
        }, map)
    }

    /**
     * Copies the fetched flags, name, referral code and segment into preferences before the view
     * is filled. When userData is missing, pm.segment keeps its earlier value, and that older
     * segment picks the section.
     */
    private fun updateUserProfile(userModel: NewUserModel) {
        val viewTags = userModel.user?.userData?.viewTags
        if (viewTags != null) {
            pm.isBAProfileEditable = viewTags.ba_editable ?: false
            pm.isBAEsignEnable = viewTags.ba_esign!!
            pm.isBAWetSignEnable = viewTags.ba_wet_sign!!
            pm.baWetSignRequest = viewTags.baWetSignRequest!!
        } else {
            showSnackBar("Error fetching user data. Please try again.")
        }
        val userData = userModel.user?.userData
        if (userData != null) {
            pm.fullname = userData.firstName!!
            pm.referral_code = userData.referralCode!!
            pm.segment = userData.userSegment!!.toUpperCase()
        } else {
            showSnackBar("Error fetching user data. Please try again.")
        }
        mView.updateBasicDetails(userModel)
        if (pm.segment.equals("BA")) {
            mView.setCollegeDetails(userModel)
        } else {
            mView.setCompanyDetails(userModel)
        }
    }


    fun resetSegment(map: HashMap<String, String>) {
        this.apiCaller.resetSegment(object : CallBack<GenericResponse> {
            // Any successful response counts as success; its content is not inspected.
            override fun onSuccess(response: GenericResponse) {
                mView.onSuccessSettingSegment()
            }

            override fun onFailure(message: String) {
                mView.onErrorSettingSegment()
            }
        }, map)
    }

    fun clickabilityCheck() {
        // Any one of the four stored flags locks the form; all four must be false for it to stay
        // editable.
        if (pm.isBAEsignEnable || pm.isBAWetSignEnable || pm.marvinApprovalStatus || pm.wetSignDocUploaded) {
            mView.setElementsUnClickable()
        }
    }

    // A BA fills in the college section, which validateFields checks for it; others the company one.
    fun switchUIBySegment() {
        if (pm.segment.equals("BA")) mView.collegeVisibility() else mView.companyVisibility()
    }

    fun setSegment(segment: String) {
        // The stored copy is uppercased for the BA comparisons, while the server gets the value as
        // passed, e.g. "ba" is stored as "BA" but sent as "ba".
        pm.segment = segment.toUpperCase()
        val body = HashMap<String, String>()
        body["segment"] = segment
        resetSegment(body)
    }

    fun gotoTabIndexOne() {
        // The step is only ever raised, never lowered: 1 becomes 2, and 3 stays 3.
        if (pm.verificationStep < 2) {
            pm.verificationStep = 2
        }
        pm.setMoreAboutYouStatus(true)
        mView.setTabIndexToOne()
    }

    fun startCreditUpload() {
        mView.basicDetailsForPayload()
        if (pm.segment.equals("BA")) {
            mView.collegeDetailsForPayload()
        } else {
            mView.companyDetailsForPayload()
        }
    }

    fun validateFields(): Boolean {
        mView.validateBasicDetails()
        // Because && short-circuits, a failed section check returns false without checking basic
        // details again.
        return if (pm.segment.equals("BA")) mView.validateCollegeDetails() && mView.validateBasicDetails() else mView.validateCompanyDetails() && mView.validateBasicDetails()
    }


}
