/*
 * Fetches a credit profile, cluster info or collection activities through the injected
 * CollectionClient and reports each response to an ApiCallBack. Every method follows the same
 * path: the request runs on the RxJava io scheduler, and the result is observed on the Android
 * main thread. There, the response's result string decides whether onSuccess or onFailure fires. A
 * result other than "success" or "error" triggers neither callback.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.model.UserCreditProfileModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.TotalRecall.clusterModel.ClusterInfoResponse
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.ApiCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.TreeMap

import javax.inject.Inject

class SingleTaskCommonRepo
/**
 * client is the only dependency and supplies the Rx streams that each method subscribes to.
 */
@Inject constructor(private val client: CollectionClient) {

    // map is passed unchanged to getCreditProfileCol as the request parameters.
    fun getDocumentResponse(callback: ApiCallBack<in UserCreditProfileModel>, map: Map<String, Any>) {
        client.getCreditProfileCol(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : DisposableObserver<UserCreditProfileModel>() {
                // Left empty because the response arrives through onNext, and completion carries
                // no data.
                override fun onComplete() {

                }

                override fun onNext(cRGDUserProfile: UserCreditProfileModel) {
                    // Matching is exact and case-sensitive, so "Success" or a null result falls
                    // through without calling the callback.
                    when (cRGDUserProfile.result) {
                        "success" -> {
                            callback.onSuccess(cRGDUserProfile)
                        }
                        "error" -> {
                            // A null message becomes an empty string, and the resource id gives
                            // the caller a fallback text to show.
                            callback.onFailure(cRGDUserProfile.message ?: "", R.string.oops_something_went_wrong)

                        }
                    }


                }

                // Transport or parsing errors are printed here and reported through onFailure.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                }

            })
    }

    // Same flow as getDocumentResponse, except that the parameters must be a HashMap.
    fun getClusterInfo(callback: ApiCallBack<in ClusterInfoResponse>, map: HashMap<String, Any>) {
        client.getClusterInfo(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : DisposableObserver<ClusterInfoResponse>() {
                    override fun onComplete() {

                    }

                    override fun onNext(cRGDUserProfile: ClusterInfoResponse) {
                        // Same exact string check as in getDocumentResponse, so any other value
                        // leaves the callback uncalled.
                        when (cRGDUserProfile.result) {
                            "success" -> {
                                callback.onSuccess(cRGDUserProfile)
                            }
                            "error" -> {
                                callback.onFailure(cRGDUserProfile.message
                                    ?: "", R.string.oops_something_went_wrong)
                            }
                        }
                    }

                    // Errors raised by the stream arrive here instead of onNext, so the result
                    // check is skipped.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }

                })
    }

    // query is a TreeMap, so the client reads its entries in sorted key order.
    fun getCollection(callback: ApiCallBack<in Collection_activity_model>, query: TreeMap<String, Any>) {
        client.getCollectionActivities(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : DisposableObserver<Collection_activity_model>() {
                override fun onComplete() {

                }

                override fun onNext(cRGDUserProfile: Collection_activity_model) {
                    // An unmatched result here also leaves the caller without any callback.
                    when (cRGDUserProfile.result) {
                        "success" -> {
                            callback.onSuccess(cRGDUserProfile)
                        }
                        "error" -> {
                            callback.onFailure(cRGDUserProfile.message
                                ?: "", R.string.oops_something_went_wrong)
                        }
                    }


                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                }

            })
    }


}
