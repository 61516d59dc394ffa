/*
 * Loads, adds, edits, removes and marks primary the user's bank accounts through BankAccountRepo,
 * and exposes the results to the screen as LiveData and one-shot SingleLiveEvent streams. Each
 * operation shows progress and calls the repo with an anonymous callback. Both callback outcomes
 * hide progress, and a successful change reloads the list through getBankAccounts so that
 * bankAccount stays current. The first load starts when the lazy initializer of mBankAccount runs.
 * Errors reach the user as snackbars through ParentViewModel or, when the list load fails, as the
 * noBankAccountFound event.
 */
package com.alvatia.TotalRecall.bankAccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.App
import com.alvatia.NewLook.bankAccount.BankAccountRepo
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.Refund.BankResponse
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.model.GenericResponse
import com.alvatia.util.ApiCallBack
import com.alvatia.util.CallBack

import javax.inject.Inject

class BankAccountViewModel @Inject constructor(val repo: BankAccountRepo) :
    ParentViewModel() {
    /**
     * The lazy initializer starts the first getBankAccounts call, so creating this LiveData also
     * begins fetching its data.
     */
    private val mBankAccount: MutableLiveData<BankResponse> by lazy {
        MutableLiveData<BankResponse>().also {
            getBankAccounts()
        }
    }
    /**
     * True when the server reports success with an empty account list, and false once a non-empty
     * list arrives.
     */
    private val mNoBankAccount = MutableLiveData<Boolean>()
    /**
     * Fired when loading the list returns a non-success result or the request itself fails.
     */
    private val mNoBankAccountFound = SingleLiveEvent<Boolean>()
    /**
     * Shared by addBankAccount and updateAccount, and carries the server's response on success.
     */
    private val mAddBankAccount = SingleLiveEvent<GenericResponse>()

    private val mSetPrimary = SingleLiveEvent<Unit>()
    val setPrimary: SingleLiveEvent<Unit>
        get() = mSetPrimary

    // Initialized eagerly so the accounts are loaded as soon as the view model is created
    val bankAccount: LiveData<BankResponse> = mBankAccount
    val noBankAccount: LiveData<Boolean>
        get() = mNoBankAccount
    val noBankAccountFound: SingleLiveEvent<Boolean>
        get() = mNoBankAccountFound

    val addBankAccount: SingleLiveEvent<GenericResponse>
        get() = mAddBankAccount

    fun getBankAccounts() {
        showProgress()
        repo.getBankAccounts(object : CallBack<BankResponse> {
            override fun onSuccess(t: BankResponse) {
                hideProgress()
                // Only a result of exactly "success" counts. A success with null accounts changes
                // no state at all. An empty list sets noBankAccount without touching bankAccount,
                // which keeps whatever it held before.
                if (t.result == "success") {
                    if (t.accounts != null) {
                        if (t.accounts!!.isNotEmpty()) {
                            mNoBankAccount.value = false
                            mBankAccount.value = t
                        } else {
                            mNoBankAccount.value = true
                        }
                    }
                } else {
                    mNoBankAccountFound.value = true
                }
            }

            override fun onFailure(message: String) {
                hideProgress()
                mNoBankAccountFound.value = true
            }
        })
    }

    /**
     * account.id must be non-null and App.allAnalytics must be set, or the !! operators throw
     * before the request is sent.
     */
    fun removeBankAccount(account: Account) {
        App.allAnalytics!!.buttonPressed("Remove bank account", "BANK ACCOUNTS SCREEN")
        showProgress()
        repo.removeBankAccount("remove", account.id!!, object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {
                hideProgress()
                if (t.result == "success") {
                    showSnackBar(R.string.bank_account_removed_successfully)
                    getBankAccounts()
                } else if (t.result == "error") {
                    // On an "error" result the server message is shown, with something_went_wrong
                    // passed as the resource alternative. Any other result shows only the
                    // resource.
                    showSnackBar(t.message, R.string.something_went_wrong)
                } else {
                    showSnackBar(R.string.something_went_wrong)
                }
            }

            override fun onFailure(message: String) {
                hideProgress()
                showSnackBar(R.string.something_went_wrong)
            }
        })
    }

    /**
     * Sends the "add" action with empty strings as the second and fifth arguments. A result other
     * than "success" or "error" only hides progress and shows no message.
     */
    fun addBankAccount(accountNumber: String, ifscCode: String, accountHoldersName: String) {
        showProgress()
        repo.addBankAccount(
            "add",
            "",
            accountNumber,
            ifscCode,
            "",
            accountHoldersName,
            object : CallBack<GenericResponse> {
                override fun onSuccess(t: GenericResponse) {
                    hideProgress()
                    if (t.result == "success") {
                        mAddBankAccount.value = t
                        getBankAccounts()
                    } else if (t.result == "error") {
                        showSnackBar(t.message ?: "")
                    }
                }

                override fun onFailure(message: String) {
                    hideProgress()
                    showSnackBar(message)
                }
            })
    }

    /**
     * Follows the same flow as addBankAccount but sends the "update" action and the accountId.
     * Success is published on the same addBankAccount event, so observers cannot tell an add from
     * an update.
     */
    fun updateAccount(
        accountId: String,
        accountNumber: String,
        ifscCode: String,
        accountHoldersName: String
    ) {
        showProgress()
        repo.updateBankAccount(
            "update",
            accountId,
            "",
            accountNumber,
            ifscCode,
            "",
            accountHoldersName,
            object : CallBack<GenericResponse> {
                override fun onSuccess(t: GenericResponse) {
                    hideProgress()
                    if (t.result == "success") {
                        mAddBankAccount.value = t
                        getBankAccounts()
                    } else if (t.result == "error") {
                        showSnackBar(t.message ?: "")
                    }
                }

                override fun onFailure(message: String) {
                    hideProgress()
                    showSnackBar(message)
                }
            })
    }

    fun setAccountAsPrimary(account: Account) {
        showProgress()
        // Uses ApiCallBack, whose failure carries both an optional message and a string resource;
        // both are passed to showSnackBar.
        repo.setAccountAsPrimary(account, object : ApiCallBack<Unit> {
            override fun onFailure(msg: String?, msgRes: Int) {
                hideProgress()
                showSnackBar(msg, msgRes)
            }

            override fun onSuccess(t: Unit) {
                hideProgress()
                mSetPrimary.value = t
                getBankAccounts()
            }

        })
    }
}
