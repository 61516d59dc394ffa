/*
 * Sends dashboard and agent-disposition requests through the injected CollectionClient. Each
 * request runs on the IO scheduler and reports back on the main thread through a CallBack. A reply
 * whose result is "success" goes to onSuccess. A reply whose result is "error" goes to onFailure,
 * carrying the server's message when there is one and a localized fallback otherwise. Any stream
 * error also goes to onFailure with the same fallback. Callers may therefore update views directly
 * inside their callbacks.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.util.CallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PerformanceRepo {

    @Inject lateinit var client: CollectionClient

    /**
     * Injection runs when the object is constructed, so App.appComponent must already be set, or
     * the !! throws a NullPointerException.
     */
    init {
        App.appComponent!!.inject(this)
    }

    /**
     * The map is passed unchanged to the client as the request's query parameters.
     */
    fun getStats(callback: CallBack<in DashboardResponse>, map: HashMap<String, Any>) {
        client.getPerformanceStatus(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<DashboardResponse>() {
                override fun onNext(t: DashboardResponse) {
                    if (t.result == "success") {
                        callback.onSuccess(t)
                    } else if (t.result == "error") {
                        if (t.msg != null) {
                            callback.onFailure(t.msg)
                        } else {
                            callback.onFailure(App.appContext.getString(R.string.error_getting_dashboard_details))
                        }
                    }
                }

                // The Throwable is dropped, so network and parsing failures both reach the caller
                // as the same localized message.
                override fun onError(e: Throwable) {
                    callback.onFailure(App.appContext.getString(R.string.error_getting_dashboard_details))
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Uses the same endpoint and handling as getStats and only swaps the parameter order.
     */
    fun getSegment(query: HashMap<String, Any>, callback: CallBack<in DashboardResponse>) {
        getStats(callback, query)
    }

    /**
     * Success carries no data, so the callback receives Unit.
     */
    fun markAgent(query: HashMap<String, Any>, callback: CallBack<in Unit>) {
        client.markAgentDisposition(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<GenericResponse>() {
                override fun onNext(t: GenericResponse) {
                    if (t.result == "success") {
                        callback.onSuccess(Unit)
                    } else if (t.result == "error") {
                        if (t.message != null) {
                            callback.onFailure(t.message ?: "")
                        } else {
                            callback.onFailure(App.appContext.getString(R.string.could_not_mark_up_agent))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onFailure(App.appContext.getString(R.string.could_not_mark_up_agent))
                }

                override fun onComplete() {
                }

            })
    }
}
