/*
 * Wraps profile, agreement, e-sign, status and ID-verification requests from two injected network
 * clients and reports each outcome through a CallBack. Most methods subscribe the client's
 * observable on the IO scheduler and move delivery to the Android main thread. An error from the
 * observable becomes callback.onFailure with a fixed message string. Some methods also treat a
 * result field other than "success" as a failure, while others pass every emitted response
 * straight to onSuccess. The clients are filled in init, so they are ready before any request
 * method runs. Only createBADisposition stores its subscription in the shared CompositeDisposable.
 */
package com.alvatia.TotalRecall.ESign

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.ApplyStatusModel
import com.alvatia.model.EsignResponse
import com.alvatia.model.GenerateAadharOTPResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.CallBack
import com.alvatia.util.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements ApiWrapper, but selectForm60, verifyAadhaarNumber and verifyGovernmentNumber are not
 * overrides, so callers reach them only through an ApiCaller reference.
 */
class ApiCaller : ApiWrapper {

    /**
     * Receives only the subscription made in createBADisposition; no other method adds to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * lateinit and set by App.appComponent.inject in init; reading it before injection would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mProductClient: ProductClient

    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    init {
        // Runs during construction, so it relies on App.appComponent being available whenever an
        // ApiCaller is created.
        App.appComponent.inject(this)
    }

    override fun getCreditProfile(callback: CallBack<in NewUserModel>) {

        // No result field is checked here, so any emitted NewUserModel goes to onSuccess.
        mProductClient.newUserProfile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewUserModel>() {
                    override fun onComplete() {
                        Timber.d("User Profile Complete", "")
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("User Profile Error", "")
                        // The throwable is dropped, so callers see only ERROR_LOADING_RESULT for
                        // any error the observable signals.
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(modelResponse: NewUserModel) {
                        Timber.d("User Profile Next", "")
                        callback.onSuccess(modelResponse)
                    }
                })
    }

    override fun setCreditProfile(callback: CallBack<in GenericResponse>, map: HashMap<String, Any>) {
        // Sends the caller's map unchanged together with Constants.USER_DATA to validateForm.
        mCollectionClient.validateForm(map, Constants.USER_DATA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onComplete() {
                        Timber.d("User Profile Complete", "")
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("User Profile Error", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(modelResponse: GenericResponse) {
                        // Only the exact, case-sensitive text "success" counts as success. For
                        // example, a result of "Success" or "error" goes to onFailure with the
                        // server message, or with ERROR_LOADING_RESULT when that message is null.
                        if (modelResponse.result.equals(SUCCESSFUL_API_RESPONSE)) {
                            callback.onSuccess(modelResponse)
                        } else {
                            callback.onFailure(modelResponse.message ?: ERROR_LOADING_RESULT)
                        }
                    }
                })
    }

    override fun getUserDocuments(callback: CallBack<in UserDocumentsModel>) {
        // The documents status is passed on without checking its content; only an observable error
        // reaches onFailure.
        mProductClient.getUserDocumentsStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<UserDocumentsModel>() {
                    override fun onComplete() {
                        Timber.d("User Profile Complete", "")
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("User Profile Error", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(modelResponse: UserDocumentsModel) {
                        callback.onSuccess(modelResponse)
                    }
                })
    }

    override fun getAgreementDocUrl(callback: CallBack<in ProfileAcceptResponse>, string: String) {
        // An empty string selects the no-argument accept() call. Any other value, including
        // whitespace, is sent through accept(string). Both branches handle the response in the
        // same way.
        if (string.equals("")) {
            mCollectionClient.accept()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                        override fun onComplete() {}

                        override fun onError(e: Throwable) {
                            Timber.d("Error While Fetching Doc Url", "")
                            callback.onFailure(ERROR_LOADING_RESULT)
                        }

                        override fun onNext(t: ProfileAcceptResponse) {
                            if (t.result.equals(SUCCESSFUL_API_RESPONSE)) {
                                callback.onSuccess(t)
                            } else {
                                // String concatenation means a null message reaches the callback
                                // as the text "null", rather than falling back to
                                // ERROR_LOADING_RESULT as setCreditProfile does.
                                callback.onFailure("" + t.message)
                            }
                        }

                    })
        } else {
            mCollectionClient.accept(string)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                        override fun onComplete() {}

                        override fun onError(e: Throwable) {
                            Timber.d("Error While Fetching Doc Url", "")
                            callback.onFailure(ERROR_LOADING_RESULT)
                        }

                        override fun onNext(t: ProfileAcceptResponse) {
                            if (t.result.equals(SUCCESSFUL_API_RESPONSE)) {
                                callback.onSuccess(t)
                            } else {
                                callback.onFailure("" + t.message)
                            }
                        }

                    })
        }
    }

    override fun getESignUrl(callback: CallBack<in EsignResponse>, map: HashMap<String, Any>) {
        // Forwards the map to esignLeegalityBA and passes the response on whatever its result
        // says, so the caller must inspect EsignResponse itself.
        mCollectionClient.esignLeegalityBA(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<EsignResponse>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        Timber.d("Error While Fetching Esign Url", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(t: EsignResponse) {
                        callback.onSuccess(t)
                    }

                })
    }

    override fun discardUserAgreement(callback: CallBack<in ProfileAcceptResponse>) {
        // Takes no input; every emitted response goes to onSuccess without a result check.
        mCollectionClient.discard().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        Timber.d("Error While Discarding Agreement", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(t: ProfileAcceptResponse) {
                        callback.onSuccess(t)
                    }

                })
    }

    override fun offlineSign(callback: CallBack<in OfflineSignResponse>) {
        // Takes no input and does not check the response, so only an observable error reports
        // failure.
        mCollectionClient.offlineSign().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<OfflineSignResponse>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        Timber.d("Error While Sending Pdf to Email", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(t: OfflineSignResponse) {
                        callback.onSuccess(t)
                    }

                })
    }

    override fun getApplyStatus(callback: CallBack<in ApplyStatusModel>) {
        // Passes the apply status through unchecked; the caller decides what its fields mean.
        mCollectionClient.getApplyStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ApplyStatusModel>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        Timber.d("Error While Getting  Apply Status", "")
                        callback.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onNext(t: ApplyStatusModel) {
                        callback.onSuccess(t)
                    }

                })
    }

    override fun resetSegment(callback: CallBack<in GenericResponse>, map: HashMap<String, String>) {
        // Takes a String-valued map, unlike the Any-valued maps used elsewhere.
        mCollectionClient.resetSegment(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<GenericResponse>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                callback.onFailure(ERROR_LOADING_RESULT)
            }

            override fun onNext(t: GenericResponse) {
                // The literal "success" matches SUCCESSFUL_API_RESPONSE. Any other result, such as
                // "error", sends ERROR_LOADING_RESULT and drops the server message.
                if (t.result == "success") {
                    callback.onSuccess(t)
                } else {
                    callback.onFailure(ERROR_LOADING_RESULT)
                }
            }
        })
    }

    override fun downloadLeegality(callback: CallBack<in EsignResponse>, map: HashMap<String, Any>) {
        // Uses the same result check as resetSegment, so a non-"success" EsignResponse never
        // reaches onSuccess.
        mCollectionClient.downloadLeegality(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<EsignResponse>() {
            override fun onComplete() {}

            override fun onNext(t: EsignResponse) {
                if (t.result == "success") {
                    callback.onSuccess(t)
                } else {
                    callback.onFailure(ERROR_LOADING_RESULT)
                }
            }

            override fun onError(e: Throwable) {
                // Logs the error and then reports the generic message, because the throwable's own
                // text is not forwarded.
                Timber.d("Error While Download Leegality")
                callback.onFailure(ERROR_LOADING_RESULT)
            }
        })
    }

    override fun createBADisposition(callback: CallBack<in BaDispositionModel>, map: HashMap<String, Any>) {
        // The callbacks run in doOnError and doOnNext, and both subscribe consumers are empty. The
        // empty error consumer keeps RxJava from routing the error to its global error handler.
        // Unlike the other methods, a thrown error's message is forwarded, falling back to
        // ERROR_LOADING_RESULT when that message is null.
        disposables.add(
                mCollectionClient.createActivityForApp(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { e ->
                            callback.onFailure(e.message?:ERROR_LOADING_RESULT)
                        }
                        .doOnNext { model ->
                            callback.onSuccess(model)
                        }
                        .subscribe({}, {})
        )
    }

    /**
     * Failure text comes from R.string.form_60_fail through App.getInstance()!!, which throws a
     * NullPointerException if getInstance returns null.
     */
    fun selectForm60(map: HashMap<String, Boolean>, callBack: CallBack<in GenericResponse>) {
        mCollectionClient.selectForm60(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        callBack.onFailure(App.getInstance()!!.getString(R.string.form_60_fail))
                    }

                    override fun onNext(genericResponse: GenericResponse) {
                        // An unsuccessful result uses the server message when one is present,
                        // otherwise the localized form_60_fail string.
                        if (genericResponse.result == SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(genericResponse)
                        } else {
                            callBack.onFailure(genericResponse.message ?:App.getInstance()!!.getString(R.string.form_60_fail))
                        }
                    }
                })
    }

    /**
     * Requests an OTP through generateAadharOTP and passes every emitted response to onSuccess
     * without a result check.
     */
    fun verifyAadhaarNumber(map: HashMap<String, Any>, callBack: CallBack<in GenerateAadharOTPResponse>) {
        mCollectionClient.generateAadharOTP(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenerateAadharOTPResponse>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        // An observable error is reported with the localized otp_not_generated
                        // text, not ERROR_LOADING_RESULT.
                        callBack.onFailure(App.getInstance()!!.getString(R.string.otp_not_generated))
                    }

                    override fun onNext(genericResponseModel: GenerateAadharOTPResponse) {
                        callBack.onSuccess(genericResponseModel)
                    }
                })
    }

    /**
     * Sends the map to verifyDocIdNumber. Both the error path and the unsuccessful-result fallback
     * use government_verification_failed.
     */
    fun verifyGovernmentNumber(map: HashMap<String, Any>, callBack: CallBack<in GenericResponseModel>) {
        mCollectionClient.verifyDocIdNumber(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        callBack.onFailure(App.getInstance()!!.getString(R.string.government_verification_failed))
                    }

                    override fun onNext(genericResponseModel: GenericResponseModel) {
                        // For example, result "success" calls onSuccess. Result "error" with
                        // message "Invalid" sends "Invalid", and with a null message it sends the
                        // localized failure string.
                        if (genericResponseModel.result == SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(genericResponseModel)
                        } else {
                            callBack.onFailure(genericResponseModel.message ?: App.getInstance()!!.getString(R.string.government_verification_failed))
                        }
                    }
                })
    }

    /**
     * Required by ApiWrapper; it performs no work here, so calling it leaves disposables as it is.
     */
    override fun onDestroy() {

    }

    companion object {
        /**
         * Compared case-sensitively, through equals or ==, against the result field of the
         * responses that are checked.
         */
        private const val SUCCESSFUL_API_RESPONSE = "success"
        private const val UNSUCCESSFUL_API_RESPONSE = "error"
        /**
         * Generic text passed to onFailure when the observable errors or when no server message
         * applies.
         */
        private const val ERROR_LOADING_RESULT = "Error Loading Result"
    }
}
