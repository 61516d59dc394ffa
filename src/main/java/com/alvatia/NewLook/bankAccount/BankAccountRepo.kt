/*
 * Sends bank account requests through the injected mProductClient and reports each result to a
 * caller's callback. Add, update, remove and set-primary each build a parameter map whose "type"
 * entry names the action, and all of them post it through the client's addBankAccount call.
 * getBankAccounts uses getBankDetails instead. Each request runs on a new thread or the io
 * scheduler, and its result is delivered on the Android main thread. Most methods map a server
 * result of "success" to onSuccess and "error" to onFailure.
 */
package com.alvatia.NewLook.bankAccount

import android.support.annotation.StringDef
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.Refund.BankResponse
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponse
import com.alvatia.util.ApiCallBack
import com.alvatia.util.CallBack
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BankAccountRepo {

    @Inject
    internal lateinit var mProductClient: ProductClient

    init {
        // The init block must inject mProductClient before any method runs. It throws
        // NullPointerException if App.appComponent has not been built when the repository is
        // constructed.
        App.appComponent!!.inject(this)
    }

    /**
     * Because of SOURCE retention, only lint checks that annotated Strings are CARD or LOAN;
     * nothing is checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(CARD, LOAN)
    annotation class RefundType

    /**
     * This marks parameters that should be ADD, REMOVE, UPDATE or VERIFY. Lint enforces it, but at
     * runtime any string is sent as the "type" value.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(ADD, REMOVE, UPDATE, VERIFY)
    annotation class BankApiAction

    companion object {
        const val ADD = "add"
        const val REMOVE = "remove"
        const val UPDATE = "update"
        const val VERIFY = "verify"
        const val CARD = "CARD"
        const val LOAN = "LOAN"
    }

    /**
     * Builds the add request with the extra "verify" flag. When a transport error has no message,
     * onFailure receives an empty string.
     */
    fun addBankAccount(@BankApiAction type: String, bankName: String, accountName: String, ifscCode: String,
                       branchName: String, accountHolderName: String, verify: Boolean, callBack: CallBack<in GenericResponse>) {
        val map = HashMap<String, Any>()

        map["bank_name"] = bankName
        map["acc_no"] = accountName
        map["ifsc"] = ifscCode
        map["bank_branch"] = branchName
        map["username"] = accountHolderName
        map["type"] = type
        map["verify"] = verify

        mProductClient.addBankAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        callBack.onFailure(e.message ?: "")

                    }

                    override fun onNext(s: GenericResponse) {
                        // If result is neither "success" nor "error", neither callback fires, so
                        // the caller gets no answer.
                        if (s.result == "success") {
                            callBack.onSuccess(s)
                        } else if (s.result == "error") {
                            callBack.onFailure(s.message ?: "")
                        }

                    }
                })
    }

    /**
     * This matches the overload above except that the "verify" key is left out of the map
     * entirely, rather than being sent as false.
     */
    fun addBankAccount(@BankApiAction type: String, bankName: String, accountName: String, ifscCode: String, branchName: String, accountHolderName: String, callBack: CallBack<in GenericResponse>) {

        val map = HashMap<String, Any>()

        map["bank_name"] = bankName
        map["acc_no"] = accountName
        map["ifsc"] = ifscCode
        map["bank_branch"] = branchName
        map["username"] = accountHolderName
        map["type"] = type



        mProductClient.addBankAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        callBack.onFailure(e.message ?: "")

                    }

                    override fun onNext(s: GenericResponse) {
                        if (s.result == "success") {
                            callBack.onSuccess(s)
                        } else if (s.result == "error") {
                            callBack.onFailure(s.message ?: "")
                        }

                    }
                })
    }

    /**
     * Update goes through the same client addBankAccount call. The "account_id" key selects the
     * existing account, and the caller's type picks the action.
     */
    fun updateBankAccount(@BankApiAction type: String, accountId: String, bankName: String, accountName: String, ifscCode: String, branchName: String, accountHolderName: String, callBack: CallBack<in GenericResponse>) {
        val map = HashMap<String, Any>()

        map["bank_name"] = bankName
        map["acc_no"] = accountName
        map["ifsc"] = ifscCode
        map["bank_branch"] = branchName
        map["username"] = accountHolderName
        map["type"] = type
        map["account_id"] = accountId

        mProductClient.addBankAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        callBack.onFailure(e.message ?: "")

                    }

                    override fun onNext(s: GenericResponse) {
                        if (s.result == "success") {
                            callBack.onSuccess(s)
                        } else if (s.result == "error") {
                            callBack.onFailure(s.message ?: "")
                        }

                    }
                })
    }


    /**
     * Any response reaches onSuccess, including one whose result is "error", so callers must check
     * the result themselves. A transport error without a message falls back to the
     * something_went_wrong string.
     */
    fun removeBankAccount(@BankApiAction type: String, account_id: Int, callBack: CallBack<in GenericResponse>) {
        val map = HashMap<String, Any>()
        map["account_id"] = account_id
        map["type"] = type

        mProductClient.addBankAccount(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponse>() {
                    override fun onError(e: Throwable) {
                        callBack.onFailure(e.message ?: App.appContext.getString(R.string.something_went_wrong))

                    }

                    override fun onNext(s: GenericResponse) {
                        callBack.onSuccess(s)
                    }

                    override fun onComplete() {

                    }


                })
    }

    /**
     * Every response, whatever its content, is passed to onSuccess. Only transport errors reach
     * onFailure.
     */
    fun getBankAccounts(callbBack: CallBack<in BankResponse>) {
        mProductClient.getBankDetails()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<BankResponse>() {

                    override fun onError(e: Throwable) {
                        callbBack.onFailure(e.message ?: App.appContext.getString(R.string.something_went_wrong))

                    }

                    override fun onNext(bankResponse: BankResponse) {
                        callbBack.onSuccess(bankResponse)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Marks an account primary by sending type "update" with primary set to true for that
     * account's id.
     */
    fun setAccountAsPrimary(account: Account, callback: ApiCallBack<in Unit>) {

        val map = HashMap<String, Any>()
        // When account.id is null, onFailure is called with the error_getting_account_id resource.
        // The request is still sent, with whatever that call returns stored under "account_id", so
        // a second callback can follow.
        map["account_id"] = account.id ?: callback.onFailure(null, R.string.error_getting_account_id)
        map["type"] = "update"
        map["primary"] = true

        // Results are handled in doOnNext and doOnError side effects. The empty subscribe handlers
        // consume the error, so it is not rethrown as undeliverable.
        mProductClient.addBankAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    when (response.result) {
                        "success" -> callback.onSuccess(Unit)
                        "error" -> if (response.result == "error") {
                            // The server message is used when present; otherwise the fixed
                            // error_setting_account_as_primary string is sent.
                            response.message?.let {
                                callback.onFailure(it)
                            } ?: callback.onFailure(App.appContext.getString(R.string.error_setting_account_as_primary))
                        }
                    }
                }
                .doOnError {
                    // Transport errors drop the Throwable's message and always report the fixed
                    // error_setting_account_as_primary string.
                    callback.onFailure(App.appContext.getString(R.string.error_setting_account_as_primary))
                }
                .doOnComplete { }
                .subscribe({}, {})
    }

}
