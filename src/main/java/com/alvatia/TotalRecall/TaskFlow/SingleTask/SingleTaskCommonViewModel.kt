/*
 * Backs a single-task screen with a user's credit-profile document, cluster info and collection
 * history, and can start a call to the user. Each public getter stores its query, starts a
 * repository request and returns a LiveData that the callback fills in. Progress shows before
 * every request and hides on success or failure. A failure shows a retry snackbar that repeats the
 * same request. Documents are cached per mobile number, so only a cache miss goes to the network.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.model.UserCreditProfileModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.call.UserCallRepo
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.TotalRecall.clusterModel.ClusterInfoResponse
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.ApiCallBack
import java.util.TreeMap
import javax.inject.Inject

class SingleTaskCommonViewModel
@Inject
constructor(private val repo: SingleTaskCommonRepo,
            private val userCallRepo: UserCallRepo) : ParentViewModel() {
    internal val documentResponse: MutableLiveData<UserCreditProfileModel> = MutableLiveData()
    private val clusterResponse: MutableLiveData<ClusterInfoResponse> = MutableLiveData()
    // Retries and refreshes reuse the last stored query. Reading one before its getter has run
    // throws UninitializedPropertyAccessException.
    private lateinit var collectionQuery: TreeMap<String, Any>
    private lateinit var documentQuery: TreeMap<String, Any>
    private lateinit var clusterQuery: HashMap<String, Any>
    // Loaded documents keyed by the user's mobile number
    internal var allResponse: MutableMap<String, UserCreditProfileModel> = mutableMapOf()

    internal fun getDocumentFromRepo() {
        showProgress()
        repo.getDocumentResponse(object : ApiCallBack<UserCreditProfileModel>{
            override fun onSuccess(t: UserCreditProfileModel) {
                documentResponse.value = t
                // The cache key comes from the response's user mobile, not from the query. A later
                // getDocuments call hits the cache only when its "user_mobile" equals that value.
                // A null user or mobile_number throws here, after documentResponse has already
                // been set.
                allResponse[t.user!!.mobile_number!!] = t
                hideProgress()
            }
            override fun onFailure(msg: String?, msgRes: Int) {
                showSnackBarActionable(msg, msgRes, R.string.retry, {
                    getDocumentFromRepo()
                })
                hideProgress()
            }
        }, documentQuery)
    }

    private fun getClusterInfo() {
        showProgress()
        repo.getClusterInfo(object : ApiCallBack<ClusterInfoResponse>{
            override fun onSuccess(t: ClusterInfoResponse) {
                clusterResponse.value = t
                hideProgress()
            }
            override fun onFailure(msg: String?, msgRes: Int) {
                showSnackBarActionable(msg, msgRes, R.string.retry, {
                    getClusterInfo()
                })
                hideProgress()
            }
        }, clusterQuery)
    }

    fun getCluster(number: String): LiveData<ClusterInfoResponse>{
        clusterQuery = hashMapOf("mobile" to number)
        // Cleared so observers don't keep showing the previous user's cluster after switching
        // numbers.
        clusterResponse.value = null
        getClusterInfo()
        return clusterResponse
    }

    fun getDocuments(query: TreeMap<String, Any>): LiveData<UserCreditProfileModel> {
        this.documentQuery = query
        // On a hit, the stored document is emitted with no request and no progress indicator. On a
        // miss, the value is cleared first so observers don't keep showing the previous document
        // while the fetch runs.
        if(allResponse.containsKey(query["user_mobile"])){
            documentResponse.value = allResponse[query["user_mobile"]]
        }
        else{
            documentResponse.value = null
            getDocumentFromRepo()
        }
        return documentResponse
    }

    fun getCollection(query: TreeMap<String, Any>): LiveData<Collection_activity_model>{
        // Each call fetches the history of this query's user.
        this.collectionQuery = query
        getCollectionFromRepo()
        return collectionResponse
    }

    internal val collectionResponse: MutableLiveData<Collection_activity_model> = MutableLiveData()
    // This is the same object as clusterResponse. The first access fetches only if getCluster has
    // already set a query. Later accesses return the LiveData without fetching.
    internal val clusterInfoResponse: MutableLiveData<ClusterInfoResponse> by lazy {
        if (::clusterQuery.isInitialized) getClusterInfo()
        clusterResponse
    }

    internal fun getCollectionFromRepo() {
        showProgress()
        repo.getCollection(object : ApiCallBack<Collection_activity_model>{
            override fun onSuccess(t: Collection_activity_model) {
                collectionResponse.value = t
                hideProgress()
            }
            override fun onFailure(msg: String?, msgRes: Int) {
                showSnackBarActionable(msg, msgRes, R.string.retry, {
                    getCollectionFromRepo()
                })
                hideProgress()
            }
        }, collectionQuery)
    }

    // The mobile number is captured, so a retry dials the same number. A successful call only
    // shows a message and leaves no LiveData updated.
    fun callUser(mobile: String) {
        showProgress()
        val map = HashMap<String, Any>()
        map["mobile"] = mobile
        userCallRepo.call(map, object : ApiCallBack<GenericResponseModel>{
            override fun onSuccess(t: GenericResponseModel) {
                showSnackBar("Connecting call..")
                hideProgress()
            }
            override fun onFailure(msg: String?, msgRes: Int) {
                showSnackBarActionable(msg, msgRes, R.string.retry, {
                    callUser(mobile)
                })
                hideProgress()
            }
        })
    }

    // This skips the cache and re-fetches with the last document and cluster queries. Both
    // getDocuments and getCluster must have run first, or it throws.
    fun refreshDocs() {
        getDocumentFromRepo()
        getClusterInfo()
    }
}
