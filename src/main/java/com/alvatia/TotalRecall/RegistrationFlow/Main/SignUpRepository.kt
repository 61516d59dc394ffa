/*
 * Every public method picks a CollectionClient request and a success test, then hands both to
 * subscribe. subscribe turns each response into onSuccess or onFailure on the caller's CallBack.
 * The OTP flows need two calls in order: sendOtp before getApiKey, setTrCreatePasswordPassword
 * before createPassword, and sendOtpResetPassword before setResetPassword. The injected clients
 * are filled during construction, so they are ready as soon as the constructor returns.
 */
package com.alvatia.TotalRecall.RegistrationFlow.Main

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.TotalRecall.RegistrationFlow.model.SignUpRequestPojo
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

/**
 * The sign-up, login and password calls of the registration screens. Each request runs on the io
 * scheduler and its callback arrives on the main thread. A transport error reaches the callback as
 * the generic "something went wrong" text.
 */
class SignUpRepository {

    @Inject
    internal lateinit var mProductClient: ProductClient

    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    @Inject
    internal lateinit var pm: PreferencesManager

    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    init {
        // The lateinit fields are filled here by the app component. Touching any of them before
        // this line would throw UninitializedPropertyAccessException.
        App.appComponent.inject(this)
    }

    /**
     * Asks whether the number belongs to a new agent, one without a password, or one who can log
     * in; the answer is in IsLoginResponse.data. A result other than "success" is a failure.
     */
    fun isAgentSignUpOrLogin(map: HashMap<String, Any>, callBack: CallBack<IsLoginResponse>) {
        // Example: a response with result "failure" and message "Blocked" calls
        // onFailure("Blocked"). Only the exact string "success" counts as success.
        subscribe(mCollectionClient.isAgentSignupOrLogin(map), callBack) { Pair(it.result == SUCCESS, it.message) }
    }

    /**
     * A "new_user" is created; any other tag updates the existing agent's data. The response goes
     * to the caller as it is, which checks its result.
     */
    fun submitAgentDetails(callBack: CallBack<GenericResponse>, signUpRequestPojo: SignUpRequestPojo, tag: String) {
        // The tag must equal "new_user" exactly. Any other value, including an empty one, goes to
        // the existing-agent request.
        val request = if (tag == NEW_USER)
            mCollectionClient.postNewSignUpData(signUpRequestPojo)
        else
            mCollectionClient.postExistingSignUpData(signUpRequestPojo)
        // This test always passes, so every parsed response reaches onSuccess. Only a transport or
        // parsing error ends in onFailure.
        subscribe(request, callBack) { Pair(true, null) }
    }

    /**
     * First login step: mobile and password without an OTP, so the server sends one.
     */
    fun sendOtp(callBack: CallBack<GenericResponseModel>, map: HashMap<String, Any>) {
        subscribe(mCollectionClient.loginAgentFirst(map), callBack) { Pair(it.result == SUCCESS, it.message) }
    }

    /**
     * Reset request without an OTP, so the server sends one for setResetPassword.
     */
    fun sendOtpResetPassword(map: HashMap<String, Any>, callBack: CallBack<IsLoginResponse>) {
        // This is the same endpoint as setResetPassword. The two differ only in the map the caller
        // passes.
        subscribe(mCollectionClient.resetPassword(map), callBack) { Pair(it.result == SUCCESS, it.message) }
    }

    /**
     * Create-password request without an OTP, so the server sends one for createPassword.
     */
    fun setTrCreatePasswordPassword(map: HashMap<String, Any>, callBack: CallBack<IsLoginResponse>) {
        subscribe(mCollectionClient.sendCreatePasswordOtp(map), callBack) { Pair(it.result == SUCCESS, it.message) }
    }

    /**
     * Login with the OTP; the agent and its application key come back. The caller checks the
     * result.
     */
    fun getApiKey(callBack: CallBack<AgentModel>, map: HashMap<String, Any>) {
        // Every parsed response goes to onSuccess here, whatever its result.
        subscribe(mCollectionClient.loginAgent(map), callBack) { Pair(true, null) }
    }

    /**
     * Sets the password with the OTP; the agent comes back as for a login. The caller checks the
     * result.
     */
    fun createPassword(callBack: CallBack<AgentModel>, map: HashMap<String, Any>) {
        subscribe(mCollectionClient.createPassword(map), callBack) { Pair(true, null) }
    }

    /**
     * Sets the new password with the OTP. A result other than "success" is a failure.
     */
    fun setResetPassword(callBack: CallBack<IsLoginResponse>, map: HashMap<String, Any>) {
        subscribe(mCollectionClient.resetPassword(map), callBack) { Pair(it.result == SUCCESS, it.message) }
    }

    /**
     * check answers whether the response is a success, and the server message to show if not.
     */
    private fun <T : Any> subscribe(request: Observable<T>, callBack: CallBack<T>, check: (T) -> Pair<Boolean, String?>) {
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<T>() {
                override fun onNext(response: T) {
                    // Each check returns its verdict and the text to show on failure.
                    val (success, message) = check(response)
                    if (success)
                        callBack.onSuccess(response)
                    else
                        callBack.onFailure(message ?: App.appContext.getString(R.string.something_went_wrong))
                }

                // Network and parsing errors never carry the server's message. They always show
                // the generic text.
                override fun onError(e: Throwable) {
                    callBack.onFailure(App.appContext.getString(R.string.something_went_wrong))
                }

                // Nothing is done on completion; onNext has already answered the callback.
                override fun onComplete() {
                }
            })
    }

    companion object {
        private const val SUCCESS = "success"
        private const val NEW_USER = "new_user"
    }
}
