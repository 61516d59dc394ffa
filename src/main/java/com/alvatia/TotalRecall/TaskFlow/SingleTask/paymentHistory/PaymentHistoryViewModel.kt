/*
 * Exposes payment history as LiveData, with the loading flag held by BaseViewModel.
 * getPaymentHistory stores the request body and then returns the lazily built LiveData. The first
 * read of that LiveData calls paymentHistory, so the body is already set when the request uses it.
 * Later calls return the same LiveData without a new request, even when the body differs.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentHistoryResponse
import com.alvatia.util.ApiCallBack

class PaymentHistoryViewModel : BaseViewModel<Any>() {

    var repo: PaymentHistoryRepo = PaymentHistoryRepo()
    /**
     * Must be assigned before paymentHistory runs, or the lateinit read throws.
     */
    private lateinit var paymentHistoryReq: Map<String, Any>

    // The first access starts the request
    private val paymentListResponse: MutableLiveData<PaymentHistoryResponse> by lazy {
        MutableLiveData<PaymentHistoryResponse>().also {
            paymentHistory()
        }
    }

    public fun getPaymentHistory(body: Map<String, Any>): LiveData<PaymentHistoryResponse> {
        this.paymentHistoryReq = body
        return paymentListResponse
    }

     fun paymentHistory() {
        setProgressLoading(true)
        repo.getPaymentHistory(paymentHistoryReq, object : ApiCallBack<PaymentHistoryResponse> {

            override fun onSuccess(t: PaymentHistoryResponse) {
                paymentListResponse.value = t
                setProgressLoading(false)
            }

            // A failure only clears the loading flag; the LiveData keeps whatever value it already
            // holds.
            override fun onFailure(msg: String?, msgRes: Int) {
                setProgressLoading(false)
            }
        })
    }
}
