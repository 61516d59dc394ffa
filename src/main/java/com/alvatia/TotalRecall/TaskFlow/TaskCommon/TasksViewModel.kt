/*
 * Keeps two separate task lists, one for the "close" type and one for every other type, each with
 * its own last query and LiveData stream. getTask decides whether a new query needs a repository
 * call. getTasks sends the stored query and routes the result or failure to the matching stream.
 * refreshData restarts both queries at page 1. taskType is shared by both lists and holds whatever
 * the latest getTask call passed.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.TotalRecall.TaskFlow.model.CollectionTasksNew
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.util.ApiCallBack

import java.util.TreeMap

import javax.inject.Inject

class TasksViewModel @Inject constructor(private val repo: CollectionRepository) : ParentViewModel() {
    /**
     * Last query sent for each list, compared with incoming ones to skip repeat calls.
     */
    private var pendingQuery = TreeMap<String, Any>()
    private var completedQuery = TreeMap<String, Any>()
    private var taskType: String = ""
    private val mCompletedTaskResponse: MutableLiveData<CollectionTasksNew> by lazy { MutableLiveData<CollectionTasksNew>() }
    private val mPendingTaskResponse: MutableLiveData<CollectionTasksNew> by lazy { MutableLiveData<CollectionTasksNew>() }
    /**
     * Set to true when the matching repository call fails; nothing here sets it to false.
     */
    var completedResponseResult = SingleLiveEvent<Boolean>()
    var pendingResponseResult = SingleLiveEvent<Boolean>()

    fun getTask(query: TreeMap<String, Any>, taskType: String, type: String) {
        if (type.equals("close")) {
            this.taskType = taskType
            // An empty query, or the same query with a result already held, skips the call;
            // writing the value to itself re-delivers it to active observers.
            if (query.isEmpty() || (query == completedQuery && mCompletedTaskResponse.value != null)) {
                mCompletedTaskResponse.value = mCompletedTaskResponse.value
                return
            }
            // Stored by reference, so the caller's map and this field are the same object.
            completedQuery = query
            getTasks(type)
        } else {
            this.taskType = taskType
            // pendingTaskResponse wraps mPendingTaskResponse, so this re-delivers the same held
            // value.
            if (query.isEmpty() || (query == pendingQuery && mPendingTaskResponse.value != null)) {
                mPendingTaskResponse.value = pendingTaskResponse.value
                return
            }
            pendingQuery = query
            getTasks(type)
        }
    }

    val completedTaskResponse: LiveData<CollectionTasksNew> by lazy {
        mCompletedTaskResponse
    }
    val pendingTaskResponse: LiveData<CollectionTasksNew> by lazy {
        mPendingTaskResponse
    }

    fun getTasks(type: String) {
        if (type.equals("close")) {
            if (completedQuery.isNullOrEmpty() || completedQuery.isEmpty()) return
        } else {
            if (pendingQuery.isNullOrEmpty() || pendingQuery.isEmpty()) return
        }
        // Any type other than "close" counts as pending, both for the query sent and for where the
        // callback writes.
        repo.getTasks(object : ApiCallBack<CollectionTasksNew> {
            override fun onSuccess(t: CollectionTasksNew) {
                if (type.equals("close")) mCompletedTaskResponse.value = t
                else mPendingTaskResponse.value = t
            }

            override fun onFailure(msg: String?, msgRes: Int) {
                if (type.equals("close")) completedResponseResult.value = true
                else pendingResponseResult.value = true
            }
        },if(type.equals("close")) completedQuery else pendingQuery,taskType)
    }

    fun refreshData(type: String) {
        // Both queries are reset although only one list is fetched. This also makes a never-filled
        // query non-empty, so getTasks' early return no longer stops it.
        pendingQuery["page"] = 1
        completedQuery["page"] = 1
        getTasks(type)
    }
}
