/*
 * Exposes the user's contact list as LiveData and starts call requests, turning the progress
 * loader on before each repo call and off in both outcomes. getContacts stores the request body
 * and returns the lazily created live data. Creating that live data runs getUserContactList, which
 * reads the stored body, so getContacts must run first. Later getContacts calls only replace the
 * stored body. Fetching again requires calling getUserContactList directly.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.UserContactListResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.ApiCallBack

class UserContactListViewModel : BaseViewModel<Any>() {
    var repo = UserContactListRepo()
    private lateinit var userContactListReq: Map<String,Any>
    // Loads the contact list the first time the live data is requested
    private val contactListResponse: MutableLiveData<UserContactListResponse> by lazy {
        MutableLiveData<UserContactListResponse>().also {
            getUserContactList()
        }
    }


    fun getContacts(body: Map<String,Any>): LiveData<UserContactListResponse> {
        userContactListReq =body
        return contactListResponse
    }

    fun getUserContactList() {
        setProgressLoading(true)
        repo.getUserContact(userContactListReq,object : ApiCallBack<UserContactListResponse>{
            // On failure the live data keeps its previous value, or stays empty, and only the
            // loader is cleared.
            override fun onFailure(msg: String?, msgRes: Int) {
                setProgressLoading(false)
            }

            override fun onSuccess(t: UserContactListResponse) {
                contactListResponse.value= t
                setProgressLoading(false)
            }

        })
    }


    /**
     * Sends a map with the single key "mobile" and reports the result as a snackbar message
     * instead of through LiveData.
     */
    fun callUser(mobile: String){
        setProgressLoading(true)
        val map= HashMap<String,Any>()
        map.put("mobile",mobile)
        repo.call(map,object : ApiCallBack<GenericResponseModel>{
            override fun onSuccess(t: GenericResponseModel) {
                showSnackBar("Connecting call..")
                setProgressLoading(false)
            }

            override fun onFailure(msg: String?, msgRes: Int) {
                showSnackBar("Error please try again")
                setProgressLoading(false)

            }

        })
    }
}
