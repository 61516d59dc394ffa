/*
 * Receives the collection payout request's parsed response or its failure.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

interface CollectionPayoutListener {
    fun onSuccess(responseModel: CollectionPayoutResponse)
    fun onFail(throwable: Throwable)
}
