/*
 * Sends a collection disposition through CollectionDispoRepo while progress is shown. Progress is
 * hidden on either outcome, and failures appear as a snackbar with the repository's message.
 * Success needs no further step here.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.collectionDisposition

import com.alvatia.Maps.Response.ResultResponse
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.util.CallBack

import javax.inject.Inject

class CollectionViewModel @Inject
constructor(private val repo: CollectionDispoRepo
) : ParentViewModel() {
    fun postCollectionDispo(payLoad:HashMap<String,Any>){
        showProgress()
        repo.saveDispo(payLoad,object: CallBack<ResultResponse>{
            override fun onFailure(message: String) {
                hideProgress()
                showSnackBar(message)
            }

            override fun onSuccess(t: ResultResponse) {
                hideProgress()
            }
        })
    }
}
