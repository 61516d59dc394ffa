/*
 * Sends agent login, password creation and reset, OTP and several data requests as RxJava calls on
 * injected clients, and hands each result to a listener supplied by the caller on the Android main
 * thread. Each public method first calls init() to fill the injected fields, then stores the
 * listener in a companion field, builds or passes on a parameter map, subscribes on a background
 * scheduler and forwards onNext and onError to that listener. The listener fields sit in the
 * companion object, so every instance shares them. If the same method is called again before the
 * first response arrives, the new listener replaces the old one and receives both results.
 * onComplete does nothing anywhere, and no subscription is kept or disposed.
 */
package com.alvatia.TotalRecall.ApiCalls

import com.alvatia.ApiCalls.CollegeApi.CompanyResponse.CompanyResponse
import com.alvatia.ApiCalls.CollegeApi.CompanyResponse.GetCompanyListListener
import com.alvatia.App
import com.alvatia.TotalRecall.ApiCalls.model.AddressResponse
import com.alvatia.TotalRecall.ApiCalls.model.AltContactResponse
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.GetCreatePasswordListener
import com.alvatia.TotalRecall.RegistrationFlow.CreatePassword.GetResetPasswordListener
import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.TotalRecall.TaskFlow.AcceptTask.UpdateNotifListener
import com.alvatia.TotalRecall.TaskFlow.CollectionPayout.CollectionPayoutListener
import com.alvatia.TotalRecall.TaskFlow.CollectionPayout.CollectionPayoutResponse
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.TreeMap

import javax.inject.Inject

import timber.log.Timber

/**
 * The lateinit fields below are set only by init(). Reading them before init() has run throws
 * UninitializedPropertyAccessException.
 */
class CommonApiCalls {

    /**
     * Serves the login, password, OTP, notification, payout, address and contact requests.
     */
    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    /**
     * Used only by getAllCompanyList.
     */
    @Inject
    internal lateinit var mProductClient: ProductClient

    @Inject
    internal lateinit var pm: PreferencesManager

    /**
     * Holds one listener slot per request type. A slot is written just before its request is
     * subscribed, and its observer reads the slot again when the response arrives.
     */
    companion object {
        private lateinit var getApiKeyListener: GetTRApiKeyListener
        private lateinit var getCreatePasswordListener: GetCreatePasswordListener
        private lateinit var getResetPasswordListener: GetResetPasswordListener
        private lateinit var sendOtpListener: SendOtpListener
        private lateinit var getCompanyListListener: GetCompanyListListener
        private lateinit var updateNotifListener: UpdateNotifListener
        private lateinit var collectionPayoutListener: CollectionPayoutListener
        private lateinit var addressListener: AddressListener
        private lateinit var altContactListener: AltContactListener


    }

    /**
     * Posts mobile, password and resource id to loginAgent, plus otp when code is non-empty. The
     * AgentModel that comes back goes to onSuccess.
     */
    fun getApiKey(listener: GetTRApiKeyListener, mobile: String, pass: String, code: String) {

        // Must run before mCollectionClient is touched, or the lateinit access throws.
        init()
        getApiKeyListener = listener

        // TreeMap keeps the keys sorted, so with an OTP they iterate as agent_mobile, otp,
        // password, resource_id.
        val map = TreeMap<String, Any>()
        map["agent_mobile"] = mobile
        map["password"] = pass
        map["resource_id"] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map["otp"] = code


        // The network work runs on the io pool and results are observed on the main thread, so
        // listener callbacks may update views directly.
        mCollectionClient.loginAgent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<AgentModel>() {
                    override fun onComplete() {

                    }

                    override fun onNext(agentModel: AgentModel) {
                        getApiKeyListener.onSuccess(agentModel)
                    }

                    override fun onError(e: Throwable) {
                        // Logs the message and the full stack trace before passing the Throwable
                        // on.
                        Timber.e("Couldn't login agent: ${e.message}\n${e.stackTrace.contentToString()}")
                        getApiKeyListener.onFail(e)
                    }
                })
    }

    /**
     * Builds the same payload as getApiKey but posts it to createPassword. The log text on failure
     * is the same login message.
     */
    fun createPassword(listener: GetCreatePasswordListener, mobile: String, pass: String, code: String) {

        init()
        getCreatePasswordListener = listener

        val map = TreeMap<String, Any>()
        map["agent_mobile"] = mobile
        map["password"] = pass
        map["resource_id"] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map["otp"] = code


        mCollectionClient.createPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<AgentModel>() {
                    override fun onComplete() {

                    }

                    override fun onNext(agentModel: AgentModel) {
                        getCreatePasswordListener.onSuccess(agentModel)
                    }

                    override fun onError(e: Throwable) {
                        Timber.e("Couldn't login agent: ${e.message}\n${e.stackTrace.contentToString()}")
                        getCreatePasswordListener.onFail(e)
                    }
                })
    }

    /**
     * Same shape as createPassword, but the password goes under new_password and the response type
     * is IsLoginResponse.
     */
    fun resetPassword(listener: GetResetPasswordListener, mobile: String, pass: String, code: String) {

        init()
        getResetPasswordListener = listener

        val map = TreeMap<String, Any>()
        map["agent_mobile"] = mobile
        map["new_password"] = pass
        map["resource_id"] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map["otp"] = code


        mCollectionClient.resetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<IsLoginResponse>() {
                    override fun onComplete() {

                    }

                    // The parameter is named agentModel but holds an IsLoginResponse.
                    override fun onNext(agentModel: IsLoginResponse) {
                        getResetPasswordListener.onSuccess(agentModel)
                    }

                    override fun onError(e: Throwable) {
                        Timber.e("Couldn't login agent: ${e.message}\n${e.stackTrace.contentToString()}")
                        getResetPasswordListener.onFail(e)
                    }
                })
    }

    /**
     * Sends mobile, password and resource id to loginAgentFirst without an otp key. Success is
     * decided from the body's result string rather than from the HTTP outcome alone.
     */
    fun sendOtp(listener: SendOtpListener, mobile: String, pass: String) {

        init()
        sendOtpListener = listener

        val map = TreeMap<String, Any>()
        map["agent_mobile"] = mobile
        map["password"] = pass
        map["resource_id"] = Utils.getResourceId()

        mCollectionClient.loginAgentFirst(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response: GenericResponseModel) {
                        // The comparison is exact and case-sensitive. A result of "Success" or
                        // null goes to onFail with the server message, or with the fallback text
                        // when message is null.
                        if (response.result == "success")
                            sendOtpListener.onSuccess()
                        else
                            sendOtpListener.onFail(response.message?:"SomeThing Went Wrong")
                    }

                    override fun onError(e: Throwable) {
                        Timber.e("Couldn't login agent: ${e.message}\n${e.stackTrace.contentToString()}")
                        // Transport errors reach the listener only as fixed text. The Throwable is
                        // dropped here, unlike in the other methods, whose listeners receive it.
                        sendOtpListener.onFail("Something went wrong")
                    }
                })
    }


    /**
     * Takes no request parameters and reads the allCompany property of mProductClient.
     * Schedulers.newThread starts a fresh thread for each subscription instead of reusing the io
     * pool.
     */
    fun getAllCompanyList(listener: GetCompanyListListener) {
        init()

        getCompanyListListener = listener


        mProductClient.allCompany
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CompanyResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: CompanyResponse) {
                        getCompanyListListener.onSuccess(s)
                    }

                    // Unlike the login methods, this error is forwarded without logging.
                    override fun onError(throwable: Throwable) {
                        getCompanyListListener.onFail(throwable)
                    }
                })


    }

    /**
     * Sends the caller's map unchanged, so the caller is responsible for every request key. The
     * GenericResponse goes to the listener without checking its result field.
     */
    fun updateNotification(listener: UpdateNotifListener, map: HashMap<String, Any>) {
        init()

        updateNotifListener = listener


        mCollectionClient.updateNotification(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: GenericResponse) {
                        updateNotifListener.onSuccess(s)
                    }

                    override fun onError(throwable: Throwable) {
                        updateNotifListener.onFail(throwable)
                    }
                })


    }

    /**
     * Despite the method name, this calls getCollectionHistory on the collection client and
     * forwards its CollectionPayoutResponse.
     */
    fun getCollectionPayout(listener: CollectionPayoutListener, map: HashMap<String, Any>) {
        init()

        collectionPayoutListener = listener


        mCollectionClient.getCollectionHistory(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<CollectionPayoutResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: CollectionPayoutResponse) {
                        collectionPayoutListener.onSuccess(s)
                    }

                    override fun onError(throwable: Throwable) {
                        collectionPayoutListener.onFail(throwable)
                    }
                })


    }

    /**
     * Passes the map through to getAddresses and forwards the AddressResponse or error without
     * changing or logging it.
     */
    fun getAddresses(listener: AddressListener, map: HashMap<String, Any>) {
        init()

        addressListener = listener


        mCollectionClient.getAddresses(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<AddressResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: AddressResponse) {
                        addressListener.onSuccess(s)
                    }

                    override fun onError(throwable: Throwable) {
                        addressListener.onFail(throwable)
                    }
                })


    }

    /**
     * Passes the map through to getUserAlternateContacts and forwards the AltContactResponse or
     * error without changing or logging it.
     */
    fun getUserAlternateContacts(listener: AltContactListener, map: HashMap<String, Any>) {
        init()

        altContactListener = listener


        mCollectionClient.getUserAlternateContacts(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<AltContactResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: AltContactResponse) {
                        altContactListener.onSuccess(s)
                    }

                    override fun onError(throwable: Throwable) {
                        altContactListener.onFail(throwable)
                    }
                })


    }
    

    /**
     * Asks the app component to inject this instance. Every public method calls it first, so the
     * fields are assigned again on each request.
     */
    fun init() {
        App.appComponent.inject(this)
    }

}
