/*
 * Runs one request through the injected ProductClient on the io scheduler and hands its result or
 * error to a DoStuffListener on the main thread.
 */
package com.alvatia.util

import com.alvatia.App
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Small one-off requests made from the home screens.
 */
class DoStuff {

    @Inject
    lateinit var mProductClient: ProductClient

    /**
     * Sends the device's push registration id (body "gcm_id") to the server; the listener hears
     * the result on the main thread.
     */
    fun uploadGcm(listener: DoStuffListener, body: Map<String, String>) {
        // Fills mProductClient on every call; the lateinit field would throw if it were read
        // before this line.
        App.appComponent.inject(this)
        mProductClient.updateVerifiedGCMID(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onNext(response: GenericResponse) {
                        listener.onSuccess(response)
                    }

                    // Any error from the request reaches the listener as the raw Throwable, with
                    // no message mapping.
                    override fun onError(e: Throwable) {
                        listener.onFail(e)
                    }

                    // Nothing to do here; the result was already passed on in onNext.
                    override fun onComplete() {}
                })
    }
}
