/*
 * Loads two EMI datasets and a card statement from UserDetailRepo and exposes each through its own
 * LiveData. A caller passes a query map to one of the three public getters, which stores it and
 * returns a lazily created LiveData whose creation starts the matching repo request. Each request
 * shows progress, posts the result to its LiveData on success, and on failure shows an actionable
 * snackbar whose retry action reruns the same fetch.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.NewStatement
import com.alvatia.TotalRecall.TaskFlow.model.EmiDatum
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.util.ApiCallBack

import java.util.TreeMap

import javax.inject.Inject

class UserDetailViewModel @Inject constructor(private val repo : UserDetailRepo): ParentViewModel() {

    /**
     * These are lateinit, so each must be set by its public getter before the matching response is
     * first read; otherwise the fetch throws UninitializedPropertyAccessException.
     */
    private lateinit var emiMinQuery : TreeMap<String, Any>
    private lateinit var emiExpQuery : TreeMap<String, Any>
    private lateinit var cardTransactionsQuery : TreeMap<String, Any>

    /**
     * The lazy block creates the LiveData and starts the first fetch only on first access; later
     * reads return the same object without a new request.
     */
    internal val emiMinResponse by lazy {
        MutableLiveData<EmiDatum>().also {
            getEmiMinFromRepo()
        }
    }

    internal val emiExpResponse by lazy {
        MutableLiveData<EmiDatum>().also {
            getEmiExpFromRepo()
        }
    }

    internal val cardTransactionsResponse by lazy {
        MutableLiveData<NewStatement>().also {
        getCardTransactionsFromRepo()
        }
    }

     internal fun getEmiMinFromRepo() {
        showProgress()
        repo.getEmis(object : ApiCallBack<EmiDatum> {
            override fun onSuccess(result: EmiDatum) {
                emiMinResponse.value = result
                hideProgress()
            }

            override fun onFailure(msg: String?, code: Int) {
                // Retry reruns the fetch with whatever emiMinQuery holds when the action fires.
                showSnackBarActionable(msg, code, R.string.retry, function = {  getEmiMinFromRepo() })
                hideProgress()
            }
        }, emiMinQuery)
    }

    fun getEmiMinData(query : TreeMap<String, Any>) : LiveData<EmiDatum> {
        // The query is stored before the return because first reading emiMinResponse starts the
        // fetch, which reads this query; on later calls the new query is only stored, not fetched.
        emiMinQuery = query
        return emiMinResponse
    }

    internal fun getEmiExpFromRepo() {
        showProgress()
        // Same repo call as the minimum fetch; only the query map and target LiveData differ.
        repo.getEmis(object : ApiCallBack<EmiDatum> {
            override fun onSuccess(result: EmiDatum) {
                emiExpResponse.value = result
                hideProgress()
            }

            override fun onFailure(msg: String?, code: Int) {
                showSnackBarActionable(msg, code, R.string.retry, function = {  getEmiExpFromRepo() })
                hideProgress()
            }
        }, emiExpQuery)
    }

    fun getEmiExpData(query : TreeMap<String, Any>) : LiveData<EmiDatum> {
        emiExpQuery = query
        return emiExpResponse
    }

    fun getCardStatement(query : TreeMap<String, Any>) : LiveData<NewStatement> {
        cardTransactionsQuery = query
        return cardTransactionsResponse
    }

     /**
      * Follows the same progress, result and retry pattern as the EMI fetches, using
      * fetchCardTransactions.
      */
     internal fun getCardTransactionsFromRepo() {
        showProgress()
        repo.fetchCardTransactions(object : ApiCallBack<NewStatement> {
            override fun onSuccess(result: NewStatement) {
                cardTransactionsResponse.value = result
                hideProgress()
            }

            override fun onFailure(msg: String?, code: Int) {
                showSnackBarActionable(msg, code, R.string.retry, function = {  getCardTransactionsFromRepo() })
                hideProgress()
            }
        }, cardTransactionsQuery)
    }
}
