/*
 * Wraps two CollectionClient requests so that each runs on the IO scheduler and reports back on
 * the Android main thread through an ApiCallBack. The client is injected when the repo is
 * constructed, so both methods can use it straight away. The two methods follow the same pattern:
 * each emitted item goes to onSuccess, and an error is printed and then passed to onFailure with a
 * generic string resource. Completion is ignored.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.UserContactListResponse
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.ApiCallBack

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class UserContactListRepo {
    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    /**
     * Injection has to fill mCollectionClient here. Any method that touches the lateinit field
     * before it is set would throw UninitializedPropertyAccessException.
     */
    init {
        App.appComponent.inject(this)
    }

     fun getUserContact(body:Map<String,Any>,callback: ApiCallBack<UserContactListResponse>) {
        // The body map goes to the client unchanged. Network work runs on Schedulers.io(), and
        // observeOn moves the callbacks to the main thread so callers can update UI state.
        mCollectionClient.getUserContactList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<UserContactListResponse>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: UserContactListResponse) {
                        callback.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A null error message becomes an empty string. The resource id gives the
                        // caller fallback text to show.
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }
                })
    }

    /**
     * Uses the same threading and callback pattern as getUserContact, but for the call request,
     * which returns a GenericResponseModel.
     */
    fun call(body: Map<String,Any>, callback: ApiCallBack<GenericResponseModel>) {
        mCollectionClient.call(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: GenericResponseModel) {
                        callback.onSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        callback.onFailure(e.message ?: "", R.string.oops_something_went_wrong)
                    }
                })
    }

}
