/*
 * Backs the login screen by checking the phone and password, sending the request map through the
 * repository's sendOtp, and routing the result either to the navigator or to a snackbar. The
 * presenter must be set through setViewPresenter before validateInputs or
 * setPMConfigurationChanges runs, because the lateinit field throws if it is read before
 * assignment.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators.TRLoginSignupNavigator
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters.TRLoginSignUpViewPresenter
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.event.ContinueProcess
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import de.greenrobot.event.EventBus
import javax.inject.Inject

class LoginViewModel : BaseViewModel<TRLoginSignupNavigator>() {

    private val mSignUpRepository: SignUpRepository = SignUpRepository()
    @Inject lateinit var pm: PreferencesManager
    lateinit var mViewPresenter : TRLoginSignUpViewPresenter

    /**
     * Injection runs at construction, so pm is ready before any method is called; a null
     * appComponent makes the !! throw here.
     */
    init {
        App.appComponent!!.inject(this)
    }

    fun setPMConfigurationChanges()
    {
        pm.appState = 4
        mViewPresenter.onGetUserPhoneNumber(pm.phoneNumber)
    }



    fun setViewPresenter(mPresenter: TRLoginSignUpViewPresenter) {
        this.mViewPresenter = mPresenter
    }

    fun getViewPresenter() = mViewPresenter

    fun sendOtp(mobile: String, pass: String, map : HashMap<String, Any>)
    {

        // Loading is turned on before the call and off in both callbacks, so the indicator clears
        // on success and on failure alike.
        setProgressLoading(true)
        mSignUpRepository.sendOtp(object : CallBack<GenericResponseModel> {
            override fun onSuccess(t: GenericResponseModel) {
                // ContinueProcess is posted on both outcomes, so subscribers hear that the call
                // ended whatever its result.
                EventBus.getDefault().post(ContinueProcess())
                setProgressLoading(false)
                // The navigator gets the mobile and pass values passed in; nothing is read from
                // the response.
                navigator!!.openTRProgressActivity(mobile, pass)
            }

            override fun onFailure(message: String) {
                EventBus.getDefault().post(ContinueProcess())
                setProgressLoading(false)
                showSnackBar(message)
            }
        }, map)
    }

    /**
     * Phone is checked first and the method returns at the first failure, so ("", "") gives false
     * after a single onPhoneError call.
     */
    fun validateInputs(phone: String, pass: String) : Boolean{
        if (Utils.isEmpty(phone)) {

            mViewPresenter.onPhoneError()
            return false
        }

        if (Utils.isEmpty(pass)) {
            mViewPresenter.onPasswordError()
            return false
        }
        return true
    }

}
