/*
 * Posts a disposition payload through CollectionClient.collectionDispo and turns the reply into
 * success or failure on a CallBack. Work runs on the io scheduler and is observed on the main
 * thread. A reply counts as success only when its result field equals "success". Any other reply,
 * and any stream error, reaches onFailure with a message.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition

import com.alvatia.Maps.Response.ResultResponse
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.CallBack

import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class CollectionDispoRepo @Inject
constructor(private val client: CollectionClient) {
    fun saveDispo(payLoad: HashMap<String, Any>, callback: CallBack<ResultResponse>) {
        client.collectionDispo(payLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ResultResponse>() {
                    override fun onComplete() {
                    }
                    override fun onNext(t: ResultResponse) {
                        // The comparison is exact, so a result of "Success" or null is treated as
                        // failure.
                        if (t.result == SUCCESSFUL_API_RESPONSE) {
                            callback.onSuccess(t)
                        } else {
                            // The server's own message is preferred, and a null message falls back
                            // to the fixed error text.
                            callback.onFailure(t.message ?: ERROR_LOADING_RESULT)
                        }
                    }
                    override fun onError(e: Throwable) {
                        // The exception text is only logged here; callers see only the generic
                        // message.
                        Timber.d("ERROR: ${e.message}")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }
                })
    }
    companion object {
        private const val SUCCESSFUL_API_RESPONSE = "success"
        private const val UNSUCCESSFUL_API_RESPONSE = "error"
        private const val ERROR_LOADING_RESULT = "Error Loading Result"
    }
}
