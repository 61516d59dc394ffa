/*
 * Backs the sign-up screen by checking the entered phone number, writing values to
 * PreferencesManager and asking SignUpRepository how this number should proceed. When the
 * repository replies, the callback posts ContinueProcess on the EventBus and clears the progress
 * state. A success then routes through the navigator by the response's data string, and a failure
 * shows the message in a snackbar. pm is injected in init, so it is set before any method that
 * uses it runs.
 */
package com.alvatia.TotalRecall.RegistrationFlow.SignUp

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpRepository
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.model.event.ContinueProcess
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import de.greenrobot.event.EventBus
import java.util.HashMap
import javax.inject.Inject

class SignUpViewModel : BaseViewModel<SignUpNavigators.SignUpNavigator>() {
    @Inject
    lateinit var pm: PreferencesManager
    private var mSignUpRepository = SignUpRepository()

    init {
        App.Companion.appComponent!!.inject(this)
    }

    fun isPhoneNumberValid(mobile: String): Boolean {
        // Only length is checked, so "12345abcde" passes. "" fails the first test and "98765"
        // fails with length 5.
        return (!(mobile == "") && mobile.length == 10)

    }

    fun setPMConfigurationChanges() {
        pm.appState = 0
    }

    fun setPhoneToPm(phone: String) {
        pm.phoneNumber = phone
    }

    fun isAgentSignUpOrLogin(map: HashMap<String, Any>) {
        setProgressLoading(true)
        mSignUpRepository.isAgentSignUpOrLogin(
            map,
            object : CallBack<IsLoginResponse> {
                override fun onSuccess(t: IsLoginResponse) {
                    EventBus.getDefault().post(ContinueProcess())
                    setProgressLoading(false)
                    navigationDecide(t)
                }

                override fun onFailure(message: String) {
                    EventBus.getDefault().post(ContinueProcess())
                    setProgressLoading(false)
                    showSnackBar(message)
                }
            })

    }

    fun navigationDecide(response: IsLoginResponse) {
        // With no navigator attached, the response is dropped. A data value matching none of the
        // three constants also leads nowhere.
        if (navigator != null) {
            when(response.data){
                NEW_SIGNUP->{
                    navigator!!.openTRBasicInfoActivity()
                }
                SIGNUP->{
                    navigator!!.openCreatePasswordActivity()
                }
                LOGIN->{
                    navigator!!.openTRLoginSignupActivity()
                }
            }
        }
    }

     companion object{
        private const val NEW_SIGNUP="new_signup"
        private const val LOGIN="login"
        private const val SIGNUP="signup"
    }

}
