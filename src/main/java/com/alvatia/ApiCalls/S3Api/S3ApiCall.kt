/*
 * Fetches image-upload parameters through ProductClient and passes them to a GetS3LinkListener.
 * Each getS3Model overload first injects mProductClient, then subscribes on the io scheduler and
 * delivers results on the Android main thread, so the listener callbacks run on the UI thread.
 * Errors go to the listener and are also reported to analytics under "/photoupload".
 */
package com.alvatia.ApiCalls.S3Api

import com.alvatia.App
import com.alvatia.client.ProductClient
import com.alvatia.model.S3ImageParamsResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class S3ApiCall {

    @Inject
    internal lateinit var mProductClient: ProductClient

    fun getS3Model(listener: GetS3LinkListener) {
        // Injection must come before mProductClient is used, because the lateinit field throws if
        // it is read before it is set.
        init()
        mProductClient.imageParams
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<S3ImageParamsResponseModel>() {
                    override fun onError(e: Throwable) {
                        listener.onFail(e)
                        // The listener is told first, so if the !! on App.allAnalytics throws, the
                        // failure has already been delivered.
                        App.allAnalytics!!.apiAccessError("/photoupload", e.message ?: "")
                    }

                    override fun onNext(s3ImageParamsResponseModel: S3ImageParamsResponseModel) {
                        listener.onSuccess(s3ImageParamsResponseModel)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Same flow as the overload above, but type is passed through to ProductClient.imageParams.
     */
    fun getS3Model(listener: GetS3LinkListener, type: String) {
        init()
        mProductClient.imageParams(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<S3ImageParamsResponseModel>() {
                    override fun onError(e: Throwable) {
                        listener.onFail(e)
                        App.allAnalytics!!.apiAccessError("/photoupload", e.message ?: "")
                    }

                    override fun onNext(s3ImageParamsResponseModel: S3ImageParamsResponseModel) {
                        listener.onSuccess(s3ImageParamsResponseModel)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Runs on every getS3Model call, so injection is repeated each time.
     */
    fun init() {
        App.appComponent!!.inject(this)
    }

}
