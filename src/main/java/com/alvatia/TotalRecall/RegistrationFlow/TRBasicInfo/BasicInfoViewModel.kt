/*
 * Drives the basic-info registration step. It prefills the form from PreferencesManager, validates
 * the input, stores the entered values back into preferences and reports them to analytics. It
 * then copies those stored values into a sign-up request and submits it through SignUpRepository.
 * setViewPresenter must be called before any method that uses mViewPresenter, or the lateinit
 * access throws; pm and trAnalytics are injected in init.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.TotalRecall.RegistrationFlow.model.SignUpRequestPojo
import com.alvatia.model.GenericResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import javax.inject.Inject

class BasicInfoViewModel : BaseViewModel<SignUpNavigators.TRBasicInfoNavigator>() {

    lateinit var mViewPresenter: SignupViewPresenters.TRBasicInfoViewPresenter


    @Inject
    internal lateinit var pm: PreferencesManager


    @Inject
    internal lateinit var trAnalytics: AllAnalytics


    private val mSignUpRepository = SignUpRepository()

    init {
        App.appComponent.inject(this)
    }

    fun setViewPresenter(presenter: SignupViewPresenters.TRBasicInfoViewPresenter) {
        this.mViewPresenter = presenter
    }

    fun getViewPresenter(): SignupViewPresenters.TRBasicInfoViewPresenter {
        return mViewPresenter
    }


    fun setPMConfigurationChanges()
    {
        pm.appState = 1
    }


    /**
     * Stores the values first and then reads them back from pm for the analytics event, so the
     * event reports what was stored.
     */
    fun setDataToPm(name: String,email: String ,phone: String,gender: String,referralCode:String)
    {
        pm.userName=name
        pm.email=email
        pm.phoneNumber=phone
        pm.gender=gender
        pm.referral_code=referralCode
        trAnalytics.onBABasicInfoEntered(pm.userName,pm.email,pm.phoneNumber,pm.referral_code,pm.gender)
    }




    /**
     * Fills a field only when its stored value is non-empty by Utils.isEmpty, so other fields keep
     * what the view already shows.
     */
    fun setDataToFieldsFromPm() {

        if (!Utils.isEmpty(pm.phoneNumber)) {
            mViewPresenter.setPhone(pm.phoneNumber)
        }

        if (!Utils.isEmpty(pm.userName)) {
            mViewPresenter.setName(pm.userName)
        }

        if (!Utils.isEmpty(pm.email)) {
            mViewPresenter.setEmail(pm.email)
        }

        if (!Utils.isEmpty(pm.gender)) {
            mViewPresenter.setGender(pm.gender)
        }

    }

    /**
     * Checks phone, then name, email presence, email format and gender, and stops at the first
     * failure, so only one error shows; with an empty name and a malformed email, only the name
     * error appears.
     */
    fun validateInputs(number: String, name: String, email: String, genderChecked: Boolean): Boolean {

        if (Utils.isEmpty(number)) {
            mViewPresenter.onPhoneNumberError()
            return false
        } else if (Utils.isEmpty(name)) {
            mViewPresenter.onNameError()
            return false
        } else if (Utils.isEmpty(email)) {
            mViewPresenter.onEmailError()
            return false
        } else if (!Utils.isEmailValid(email)) {
            mViewPresenter.onValidEmailError()
            return false
        } else if (!genderChecked) {
            mViewPresenter.onGenderError()
            return false
        } else
            return true
    }

    /**
     * Reads from preferences, not the form, so setDataToPm must run first for the request to carry
     * the current input; the passed object is changed and returned.
     */
    fun populatePojo(signUpRequestPojo: SignUpRequestPojo): SignUpRequestPojo {

        signUpRequestPojo.name = pm.userName
        signUpRequestPojo.email = pm.email
        signUpRequestPojo.gender = pm.gender
        signUpRequestPojo.mobile = pm.phoneNumber
        signUpRequestPojo.referralcode=pm.referral_code
        return signUpRequestPojo
    }


    fun submitDetail(signUpRequestPojo: SignUpRequestPojo, tag: String)
    {

        // Both callback paths turn loading off before they navigate or show a message.
        setProgressLoading(true)

        mSignUpRepository.submitAgentDetails(object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {

                setProgressLoading(false)

                // Only a result equal to "success" opens the password step; any other value shows
                // the generic error string.
                if (t.result.equals("success"))
                {
                    getNavigator()!!.openCreatePasswordActivity()
                }else
                {
                    showSnackBar(App.appContext.getString(R.string.something_went_wrong)
                       )
                }
            }

            override fun onFailure(message: String) {
                setProgressLoading(false)
                // Shows the failure message from the repository as it is.
                showSnackBar(message)
            }

        },signUpRequestPojo,tag)
    }

}
