/*
 * Fetches payment history through the injected CollectionClient and reports the outcome through an
 * ApiCallBack. The request runs on the RxJava IO scheduler, and its results are delivered on the
 * Android main thread. Each emitted response goes to onSuccess. An error goes to onFailure, along
 * with a fixed string resource.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentHistoryResponse
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.ApiCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PaymentHistoryRepo {

    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    init {
        // Dagger fills mCollectionClient here, so this must run before getPaymentHistory;
        // otherwise the lateinit field throws on access.
        App.appComponent.inject(this)
    }

    fun getPaymentHistory(
        body: Map<String, Any>,
        callback: ApiCallBack<PaymentHistoryResponse>
    ) {
        mCollectionClient.getPaymentHistory(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<PaymentHistoryResponse>() {
                override fun onNext(t: PaymentHistoryResponse) {
                    callback.onSuccess(t)

                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A Throwable with no message is passed on as an empty string, so onFailure
                    // always gets a non-null text.
                    callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                }
            })
    }

}
