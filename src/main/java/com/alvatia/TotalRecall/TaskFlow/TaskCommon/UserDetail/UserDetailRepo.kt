/*
 * Fetches card statements and EMI data through CollectionClient and delivers the results to an
 * ApiCallBack. Both methods pass the caller's parameter map to the client, run the request on the
 * IO scheduler and switch to the Android main thread before calling back. Errors are printed and
 * reported with the exception message and a generic error string resource. Completion triggers no
 * callback.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.NewStatement
import com.alvatia.TotalRecall.TaskFlow.model.EmiDatum
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.ApiCallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import javax.inject.Inject

class UserDetailRepo @Inject constructor(private val client: CollectionClient) {

    /**
     * Parameters arrive in a TreeMap, which keeps them ordered by key. The `in` projection accepts
     * a callback typed for NewStatement or any supertype of it.
     */
    fun fetchCardTransactions(callback: ApiCallBack<in NewStatement>, map: TreeMap<String, Any>) {

        client.getCard(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewStatement>() {
                    // Every emission is forwarded, so the callback fires once for each statement
                    // the client emits.
                    override fun onNext(newStatement: NewStatement) {
                        callback.onSuccess(newStatement)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // Throwable.message is nullable, so an empty string is passed when the
                        // exception carries no message.
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Follows the same subscribe-and-forward steps as fetchCardTransactions, but for EmiDatum
     * results from client.getEmi.
     */
    fun getEmis(callback: ApiCallBack<in EmiDatum>, map: TreeMap<String, Any>) {

        client.getEmi(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<EmiDatum>() {
                    override fun onNext(t: EmiDatum) {
                        callback.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }

                    override fun onComplete() {

                    }
                })

    }


}
