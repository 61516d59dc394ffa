/*
 * Sends a credit-score upload and reports the result to the caller's UploadAnything listener. Each
 * call first injects the client and preferences from the app component. It then adds data under
 * "context", and the stored location under "GPS" if asked, to the caller's map. The request runs
 * on a new thread and callbacks arrive on the main thread.
 */
package com.alvatia.util

import android.content.Context

import com.alvatia.App
import com.alvatia.LocationUtils.LocationUtils
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class UploadCreditScore {
    @Inject
    internal lateinit var mProductClient: ProductClient
    @Inject
    internal lateinit var pm: PreferencesManager
    private var uploadAnythingListener: UploadAnything? = null

    fun uploadAnything(listener: UploadAnything, map: MutableMap<String, Any>, data: String, keepGPS: Boolean, context: Context) {
        init()
        // Each call overwrites this field, and callbacks read it when they fire, so overlapping
        // uploads report to the latest listener.
        uploadAnythingListener = listener
        map["context"] =data
        if (keepGPS)
            map["GPS"] = LocationUtils.getInstance(context).locationFromPref
        mProductClient.uploadGetCreditScore(map,data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onError(throwable: Throwable) {
                        uploadAnythingListener!!.onFail(throwable)
                    }

                    override fun onNext(s: GenericResponse) {
                        uploadAnythingListener!!.onSuccess(s)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * When the app component is null, injection is skipped and the lateinit fields stay unset.
     */
    fun init() {
        val appComponent = App.getAppComponent()
        appComponent?.inject(this)
    }
}
