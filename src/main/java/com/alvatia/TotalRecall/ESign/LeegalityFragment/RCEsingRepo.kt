/*
 * Wraps two CollectionClient calls, rcEsing and accept, in RxJava subscriptions that make the
 * request on the io scheduler and deliver on the Android main thread. Each turns the response into
 * a CallBack: a result of "success" goes to onSuccess, and any other result goes to onFailure with
 * the server message, or with the something_went_wrong string when there is none. A stream error
 * also yields that string. The client is injected at construction, so App.appComponent must be set
 * or the !! throws.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import com.alvatia.App
import com.alvatia.R
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.util.CallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class RCEsingRepo {

    @Inject
    internal lateinit var mUserClient: CollectionClient

    init {
        App.appComponent!!.inject(this)
    }

    /**
     * The map is passed to the client unchanged, and the returned subscription is not stored.
     */
    fun rcEsing(map: HashMap<String, String>, callBack: CallBack<GenericResponse>){
        mUserClient.rcEsing(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<GenericResponse>() {
                override fun onError(e: Throwable) {
                    // The Throwable is dropped, so callers only see the generic text.
                    callBack.onFailure(App.appContext.getString(R.string.something_went_wrong))
                }

                override fun onNext(genericResponse: GenericResponse) {
                    if (genericResponse.result.equals("success")){
                        callBack.onSuccess(genericResponse)
                    }else{
                        callBack.onFailure(genericResponse.message?:App.appContext.getString(R.string.something_went_wrong))
                    }
                }

                // Nothing is needed on completion, since onNext has already reported the outcome.
                override fun onComplete() {

                }

            })
    }

    /**
     * Takes no input and checks the ProfileAcceptResponse from accept the same way rcEsing checks
     * its response.
     */
    fun genrateAgreement(callBack: CallBack<ProfileAcceptResponse>){

        mUserClient.accept()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: DisposableObserver<ProfileAcceptResponse>(){
                override fun onError(e: Throwable) {
                    callBack.onFailure(App.appContext.getString(R.string.something_went_wrong))
                }

                override fun onNext(genericResponse: ProfileAcceptResponse) {
                    if (genericResponse.result.equals("success")){
                        callBack.onSuccess(genericResponse)
                    }else{
                        callBack.onFailure(genericResponse.message?:App.appContext.getString(R.string.something_went_wrong))
                    }
                }

                override fun onComplete() {

                }

            })
    }

}
