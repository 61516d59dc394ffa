/*
 * Drives the OTP step of login, sign-up and password reset, with all shared state kept in
 * PreferencesManager rather than in fields. setIntentDataToPm must run first: it stores the phone
 * number, password and flow tag, and otpFilledManual later reads them to pick which presenter call
 * receives the entered code. The repository-backed methods turn the progress indicator on, make an
 * asynchronous request and turn it off in both callbacks. Successful AgentModel results go to the
 * setAgentDataToPm methods, which copy keys, app flags and profile fields into preferences before
 * opening the permission screen. Failures appear as snackbars or presenter callbacks, and retryOTP
 * reissues a request chosen by its tag argument.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRProgress

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import timber.log.Timber
import javax.inject.Inject

class ProgressViewModel : BaseViewModel<SignUpNavigators.TRProgressNavigator>() {

    @Inject
    lateinit var analytics: AllAnalytics
    private val mSignUpRepository: SignUpRepository = SignUpRepository()
    /**
     * Taken once at construction; the tag, numbers, password and keys used across methods are read
     * back from here rather than held by this class.
     */
    private var pm: PreferencesManager = App.preferenceManager
    /**
     * Set through setViewPresenter before any path that uses it, since reading a lateinit var
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mViewPresenter: SignupViewPresenters.TRProgressViewPresenter

    init {
        // Field injection runs in init, so analytics is ready before setIntentDataToPm logs the
        // screen visit.
        App.getAppComponent().inject(this)
    }

    fun setViewPresenter(mPresenter: SignupViewPresenters.TRProgressViewPresenter) {
        mViewPresenter = mPresenter
    }

    fun getViewPresenter(): SignupViewPresenters.TRProgressViewPresenter {
        return mViewPresenter
    }

    /**
     * The retry count lives in preferences, so it is not held by this view model; callers read and
     * update it through this pair.
     */
    fun getOtpRetryCount(): Int {
        return pm.otpRetryCount
    }
    fun setOtpRetryCount(count: Int) {
        pm.otpRetryCount = count
    }

    fun setIntentDataToPm(userNumber :String,
                          tag : String, userPassword :String) {
        analytics.visitedScreen(AllAnalytics.OTP_PROGRESS_SCREEN)

        // A 10-character number is kept as given; otherwise any "+91" is removed, so
        // "+919876543210" becomes "9876543210". A 12-digit "919876543210" has no "+91" and is
        // stored unchanged.
        if (userNumber.length == 10)
            pm.phoneNumber = userNumber
        else
            pm.phoneNumber = userNumber.replace("+91", "")

        // An unrecognised tag leaves the previously stored trProgressTag in place, and that stored
        // value is what otpFilledManual branches on.
        when (tag) {
            "existing_user_password" -> pm.trProgressTag = "existing_user_password"
            "reset_password" -> pm.trProgressTag = "reset_password"
            "login" -> pm.trProgressTag = "login"
            "new_user" -> pm.trProgressTag = "new_user"
        }

        pm.agentPass = userPassword
        // loginPhoneNumber keeps the raw input, including any prefix, while phoneNumber holds the
        // stripped form passed with the OTP.
        pm.loginPhoneNumber = userNumber
    }

    fun getAgentPhoneNumber(): String {
        return pm.phoneNumber
    }
    /**
     * Phone number and password come from preferences, so setIntentDataToPm must already have run.
     * If the stored tag matches no branch, only the analytics and input-source writes happen.
     */
    fun otpFilledManual(code: String) {
        App.getAllAnalytics()!!.receivedOTP("Manual")
        pm.setOtpInput("Manual")

        when {
            pm.trProgressTag == "login" -> {
                mViewPresenter.getApiKey(pm.phoneNumber, pm.agentPass, code)
            }
            (pm.trProgressTag == "existing_user_password")||(pm.trProgressTag == "new_user") -> {
                mViewPresenter.createPassword(pm.phoneNumber, pm.agentPass, code)
            }
           pm.trProgressTag == "reset_password" -> {
               mViewPresenter.setResetPassword(pm.phoneNumber, pm.agentPass, code)
            } }
    }

    /**
     * Anything thrown inside the try, including a null agentData, email or userId hitting !!, is
     * caught and shown as the invalid agent message. A non-success result shows the same message
     * without writing preferences.
     */
    fun setAgentDataToPmForCreatePassword(agentModel: AgentModel) {
        val responseString = agentModel.result
        Timber.d(responseString)

        if (responseString == "success") {
            try {
                Timber.d(responseString)
                analytics.logEvent(AllAnalytics.OTP_VERIFIES)
                pm.agentKey = agentModel.applicationKey
                pm.apiKey = agentModel.applicationKey
                pm.isCollection = agentModel.isCollectionApp
                pm.isSalesOrBA = agentModel.isSalesApp
                // Inside this branch firstName is non-null, so agentName is always set and the !!
                // before the analytics call holds. For example, firstName "A" with lastName "B"
                // gives "A B", and with lastName null it gives "A".
                if (agentModel.agentData!!.firstName != null) {
                    var agentName: String? = null
                    val firstName = agentModel.agentData!!.firstName
                    val lastName = agentModel.agentData!!.lastName
                    when {
                        firstName != null -> agentName =
                                if (lastName != null) "$firstName $lastName" else firstName
                    }

                    if (agentName != null)
                        pm.fullname = agentName

                    pm.email = agentModel.agentData!!.email!!
                    pm.agentId = agentModel.agentData!!.userId!!


                    if(agentModel.agentData!!.referralCode != null)
                        pm.referral_code = agentModel.agentData!!.referralCode!!

                    App.getAllAnalytics()!!.agentLoggedInSuccessfully(agentName!!)
                }

           // Navigation depends on the stored tag. isCollection is tested first, so an agent
           // flagged for both apps goes to permissions. With neither flag, or with the login or
           // reset_password tag, no screen opens.
           if (pm.trProgressTag == "existing_user_password") {
               when {
                   pm.isCollection -> {
                       navigator!!.openPermissionActivity()
                   }
                   // No screen for sales agents yet; ends up in the invalid agent message below
                   pm.isSalesOrBA -> throw Exception("Need to navigate to Basic Info Activity")
               } }
                else if (pm.trProgressTag == "new_user") { navigator!!.openPermissionActivity() }
            } catch (e: Exception) {
                val errorMessage = App.appContext.getString(R.string.invalid_agent)
                showSnackBar(errorMessage)
            }
        } else {
            val errorMessage = App.appContext.getString(R.string.invalid_agent)
            showSnackBar(errorMessage)
        }
    }

    /**
     * Works in two passes over the same result. The first handles a missing key, error results and
     * a null result, and stores roles and whatever profile fields are present. The second repeats
     * the stores with stricter !! checks inside a try and opens the permission screen.
     */
    fun setAgentDataToPmForAPIKey(agentModel: AgentModel) {
        val responseString = agentModel.result
        Timber.d(responseString)

     if (responseString != null) {
            if (responseString == "success") {
                // Returning here also skips the second pass, so no key means no navigation.
                if (agentModel.applicationKey == null) {
                    Timber.e("Invalid Agent Credentials")
                    mViewPresenter.onNoApplicationKey()
                    return
                }
                Timber.d(responseString)
                Timber.d("Application Key: received")
                analytics.logEvent(AllAnalytics.OTP_VERIFIES)
                pm.agentKey = agentModel.applicationKey
                pm.apiKey = agentModel.applicationKey
                pm.isCollection = agentModel.isCollectionApp
                pm.isSalesOrBA = agentModel.isSalesApp
                // Roles are stored only in this first pass.
                pm.trRoles = HashSet(agentModel.userRoles)
                var agentName: String? = null
                val firstName = agentModel.agentData!!.firstName
                val lastName = agentModel.agentData!!.lastName
                when {
                    firstName != null -> agentName =
                            if (lastName != null) "$firstName $lastName" else firstName
                }

                if (agentName != null)
                    pm.fullname = agentName

                agentModel.agentData!!.email?.let { pm.email = it }
                agentModel.agentData!!.userId?.let { pm.agentId = it }


                if(agentModel.agentData!!.referralCode != null)
                    pm.referral_code = agentModel.agentData!!.referralCode!!

             // A missing firstName, email or userId is skipped in this pass; the second pass
             // below reports an incomplete agent.
             agentName?.let { App.getAllAnalytics()!!.agentLoggedInSuccessfully(it) }

            } else {
                // A non-success result reports an OTP error to the presenter here; the second pass
                // then takes its else branch as well.
                analytics.apiError(AllAnalytics.OTP_PROGRESS_SCREEN, "OTP Error")
                mViewPresenter.onOtpError("Invalid Agent Credentials")
            }
        } else {
            val errorMessage = App.appContext.getString(R.string.invalid_agent)
            showSnackBar(errorMessage)
        }


        // Only a "success" result gets this far with navigation. A failure in any !! or store
        // lands in the catch and shows the invalid agent message.
        if (responseString == "success") {
            try {
                Timber.d(responseString)
                analytics.logEvent(AllAnalytics.OTP_VERIFIES)
                pm.agentKey = agentModel.applicationKey
                pm.apiKey = agentModel.applicationKey
                pm.isCollection = agentModel.isCollectionApp
                pm.isSalesOrBA = agentModel.isSalesApp

                if (agentModel.agentData!!.firstName != null) {
                    var agentName: String? = null
                    val firstName = agentModel.agentData!!.firstName
                    val lastName = agentModel.agentData!!.lastName
                    when {
                        firstName != null -> agentName =
                                if (lastName != null) "$firstName $lastName" else firstName
                    }

                    if (agentName != null)
                        pm.fullname = agentName

                    pm.email = agentModel.agentData!!.email!!
                    pm.agentId = agentModel.agentData!!.userId!!
                    // As in the earlier passes, referralCode is stored only when present.
                    agentModel.agentData!!.referralCode?.let { pm.referral_code = it }
                    App.getAllAnalytics()!!.agentLoggedInSuccessfully(agentName!!)
                }
                // Opens permissions for every success that reaches this line, whatever
                // trProgressTag holds. This differs from the create-password handler, which checks
                // the tag first.
                navigator!!.openPermissionActivity()

            } catch (e: Exception) {
                val errorMessage = App.appContext.getString(R.string.invalid_agent)
                showSnackBar(errorMessage)
            }

        } else {
            Timber.e("Invalid Agent Credentials")
            val errorMessage = App.appContext.getString(R.string.invalid_agent)
            showSnackBar(errorMessage)
        }
    }

    /**
     * The caller builds the request map. The loading flag is cleared before the result is
     * processed, so any navigation or snackbar from setAgentDataToPmForAPIKey appears after the
     * indicator is hidden.
     */
    fun getAgentAPiKey(map: HashMap<String,Any>) {
        setProgressLoading(true)
        mSignUpRepository.getApiKey(object : CallBack<AgentModel> {
            override fun onSuccess(t: AgentModel) {
                setProgressLoading(false)
                setAgentDataToPmForAPIKey(t)
            }

            override fun onFailure(message: String) {
                setProgressLoading(false)
                showSnackBar(message)
            }
        }, map)
    }

    /**
     * Same request pattern as getAgentAPiKey, but the result goes to
     * setAgentDataToPmForCreatePassword, which navigates according to the stored tag.
     */
    fun createPassword(map: HashMap<String,Any>) {
        setProgressLoading(true)
        mSignUpRepository.createPassword(object : CallBack<AgentModel> {
            override fun onSuccess(t: AgentModel) {
                setProgressLoading(false)
                setAgentDataToPmForCreatePassword(t)
            }

            override fun onFailure(message: String) {
                setProgressLoading(false)
                showSnackBar(message)
            }
        }, map)
    }

    /**
     * On success the user is sent back to the login/sign-up screen without storing anything. On
     * failure the message goes to the presenter's goBackReset instead of a snackbar.
     */
    fun setResetPassword(map: HashMap<String,Any>) {
        setProgressLoading(true)
        mSignUpRepository.setResetPassword(object : CallBack<IsLoginResponse> {
            override fun onSuccess(t: IsLoginResponse) {
                setProgressLoading(false)
                navigator!!.openTRLoginSignupActivity()
            }

            override fun onFailure(message: String) {
                setProgressLoading(false)
                mViewPresenter.goBackReset(message)
            }
        }, map)
    }

    /**
     * Branches on the tag argument, not on the stored trProgressTag. A login retry resends the map
     * to the API-key endpoint and handles the answer like a verified OTP. The other branches only
     * clear the loading flag on success.
     */
    fun retryOTP(map: HashMap<String,Any>, tag: String) {
        setProgressLoading(true)
        when {
            tag == "login" -> {
                mSignUpRepository.getApiKey(object : CallBack<AgentModel> {
                    override fun onSuccess(t: AgentModel) {
                        setProgressLoading(false)
                        setAgentDataToPmForAPIKey(t)
                    }

                    override fun onFailure(message: String) {
                        setProgressLoading(false)
                        showSnackBar(message)
                    }
                }, map)
            }
            tag == "reset_password" -> {
                mSignUpRepository.sendOtpResetPassword(map, object : CallBack<IsLoginResponse> {
                    override fun onSuccess(t: IsLoginResponse) {
                        setProgressLoading(false)
                    }

                    override fun onFailure(message: String) {
                        setProgressLoading(false)
                        showSnackBar(message)
                    }
                })
            }
            else -> {
                // Reached by new_user, existing_user_password and any other tag value.
                mSignUpRepository.setTrCreatePasswordPassword(map, object : CallBack<IsLoginResponse> {
                    override fun onSuccess(t: IsLoginResponse) {
                        setProgressLoading(false)
                    }

                    override fun onFailure(message: String) {
                        setProgressLoading(false)
                        showSnackBar(message)
                    }
                })
            }
        }
    }
}
