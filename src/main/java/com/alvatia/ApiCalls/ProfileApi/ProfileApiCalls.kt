/*
 * Fetches the user profile and the new-user profile through an injected ProductClient. Each method
 * injects the client, stores the caller's listener in a companion field shared by all instances,
 * and subscribes on the io scheduler. Results and errors are then delivered on the Android main
 * thread. The callbacks read the companion field when they fire, so a second call made before the
 * first one finishes sends both results to the newer listener.
 */
package com.alvatia.ApiCalls.ProfileApi

import com.alvatia.App
import com.alvatia.Profile.ProfileModel.ProfileResponse
import com.alvatia.client.ProductClient
import com.alvatia.model.event.NewUserModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ProfileApiCalls {
    @Inject
    lateinit var mProductClient: ProductClient



    /**
     * Calls init on every request, so injection runs again each time.
     */
    fun getUserProfile(listener: GetProfileListener) {
        init()
        getProfileListener = listener
        mProductClient.userProfile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ProfileResponse>() {

                    override fun onError(e: Throwable) {
                        getProfileListener!!.onFail(e)
                    }

                    // Nothing happens on completion, because the result has already arrived
                    // through onNext.
                    override fun onComplete() {

                    }

                    override fun onNext(userModel: ProfileResponse) {
                        getProfileListener!!.onSuccess(userModel)
                    }
                })
    }
    /**
     * Follows the same order as getUserProfile: inject, store the listener, then subscribe.
     */
    fun getNewUserProfile(listener  : GetNewProfileListener) {
        init()
        getNewProfileListener = listener
        mProductClient.newUserProfile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewUserModel>() {
                    override fun onError(e: Throwable) {
                        getNewProfileListener.onFail(e)
                    }

                    override fun onComplete() {

                    }

                    override fun onNext(userModel: NewUserModel) {
                        getNewProfileListener.onSuccess(userModel)
                    }
                })
    }

    fun init() {
        App.appComponent!!.inject(this)
    }

    companion object {
        private var getDocumentsListener: GetDocumentsListener? = null
        internal var getProfileListener: GetProfileListener? = null
        /**
         * Declared lateinit, so any read before getNewUserProfile assigns it throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var getNewProfileListener : GetNewProfileListener
    }

}
