/*
 * Sends a request body through CollectionClient.call and passes the outcome to an ApiCallBack. The
 * request runs on the io scheduler, and results are observed on the Android main thread. Each
 * emitted response goes to onSuccess. Any error is printed and reported through onFailure.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.call

import com.alvatia.R
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.ApiCallBack

import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class UserCallRepo @Inject
constructor(private val client: CollectionClient){
    fun call(body: Map<String, Any>, callback: ApiCallBack<GenericResponseModel>) {
        client.call(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    // Completion needs no handling, because the response has already been
                    // delivered in onNext.
                    override fun onComplete() {
                    }
                    override fun onNext(t: GenericResponseModel) {
                        callback.onSuccess(t)
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A null exception message becomes an empty string, so onFailure always
                        // gets non-null text alongside the generic error string resource.
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }
                })
    }

}
