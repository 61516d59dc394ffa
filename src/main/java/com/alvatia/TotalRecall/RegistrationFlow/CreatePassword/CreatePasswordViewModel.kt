/*
 * Runs the create-password step of sign-up. It hands the stored phone number to the view, then
 * sends either a reset-password or a create-password request through SignUpRepository. On success
 * it tells the navigator to open the progress step. Call setViewPresenter before
 * setPMConfigurationChanges, since mView is lateinit. Both request callbacks clear the progress
 * indicator whether the request succeeds or fails.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import java.util.HashMap
import javax.inject.Inject

class CreatePasswordViewModel : BaseViewModel<SignUpNavigators.CreatePasswordNavigator>() {
    private val mSignUpRepository: SignUpRepository
    lateinit var mView: SignupViewPresenters.CreatePasswordViewPresenter

    @Inject
    lateinit var pm: PreferencesManager

    init {
        mSignUpRepository = SignUpRepository()
        // Injection fills pm while the object is being built, and throws a NullPointerException if
        // App.appComponent is still null.
        App.appComponent!!.inject(this)
    }

    fun setViewPresenter(mView: SignupViewPresenters.CreatePasswordViewPresenter) {
        this.mView = mView
    }

    fun setPMConfigurationChanges() {
        // The app state is saved before the view is given the phone number, so it is already
        // updated when the view reacts.
        pm.appState = 3
        mView.onGetUserPhoneNumber(pm.phoneNumber)
    }

    /**
     * The map goes to the repository unchanged. The tag picks the endpoint, and the password and
     * tag reach the navigator only after a successful response.
     */
    fun trCreateOrResetPassword(map: HashMap<String, Any>, tag: String, password: String) {
        // A reset goes through the OTP endpoint; otherwise a new password is set.
        if (tag == CreatePasswordFragment.RESET_PASSWORD){
            mSignUpRepository.sendOtpResetPassword(map, object : CallBack<IsLoginResponse>{
                override fun onSuccess(t: IsLoginResponse) {
                    setProgressLoading(false)
                    navigator!!.openTRProgressActivity(password, tag)
                }


                override fun onFailure(message: String) {
                    setProgressLoading(false)
                    showSnackBar(message)
                }

            })
        }else{
            mSignUpRepository.setTrCreatePasswordPassword(map,object : CallBack<IsLoginResponse>{
                override fun onSuccess(t: IsLoginResponse) {
                    setProgressLoading(false)
                    navigator!!.openTRProgressActivity(password, tag)
                }


                override fun onFailure(message: String) {
                    setProgressLoading(false)
                    showSnackBar(message)
                }

            })
        }
    }


}
