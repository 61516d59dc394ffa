/*
 * Fetches role agents for a tree filter screen and publishes them as LiveData. Requests with no
 * agent fill mainRoleResponse with the top-level list. Requests for an agent fill roleResponse
 * with that agent's own agents. Each result is tagged with the agent and node it was requested
 * for. UI arguments are kept both as lasting state and as a one-shot event.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode
import com.alvatia.baseParents.ParentViewModel
import com.alvatia.baseParents.SingleLiveEvent
import com.alvatia.util.CallBack

import javax.inject.Inject

class FilterFragmentViewModel @Inject constructor(val repo: BARepository): ParentViewModel() {

    // last agent passed to getAgentsForThis
    private var agent : RolesAgent?=null
    // last node passed to getAgentsForThis
    private lateinit var node: TreeNode

    /**
     * The first access to this field, including the assignment in clearData, starts a top-level
     * fetch. The node must already be set by then, or reading the lateinit field throws.
     */
    private val mRoleResponse: MutableLiveData<BARoleResponse> by lazy {
        MutableLiveData<BARoleResponse>().apply { getAgents(null,node) }
    }

    private var mMainRoleResponse: MutableLiveData<BARoleResponse> = MutableLiveData()
    val roleResponse : LiveData<BARoleResponse> by lazy { mRoleResponse }

    val mainRoleResponse: LiveData<BARoleResponse> = mMainRoleResponse
    private var mBundle: MutableLiveData<BundleExtra> = MutableLiveData()
    private var mBundleQuery = SingleLiveEvent<BundleExtra>()
    var bundle : LiveData<BundleExtra> = mBundle
    var bundleQuery : SingleLiveEvent<BundleExtra> = mBundleQuery

    /**
     * If there is no top-level data and no agent, it fetches the top level. If there is data and
     * an agent, it fetches that agent's children. If there is an agent but no data, it waits. If
     * there is data but no agent, it re-emits the data.
     */
    fun getAgentsForThis(agent: RolesAgent?, node: TreeNode,init:Boolean=false){
        this.node = node
        this.agent = agent
        if (init){ return }
            if (mMainRoleResponse.value == null && agent==null) {
            getAgents(agent,node)
        } else
            if (mMainRoleResponse.value != null && agent != null) {
                getAgents(agent,node)
        } else
            if (mMainRoleResponse.value == null && agent != null) {
                // Do Nothing
            } else {
                // Re-emits the cached top-level list after one second, tagged with this call's
                // node, without a new request.
                Handler().postDelayed({
                    mMainRoleResponse.value = BARoleResponse(
                        mMainRoleResponse.value!!.res, agent, node)
                }, 1000)
            }
    }

    private fun getAgents(agent: RolesAgent?, node: TreeNode) {
        showProgress()
        val timeFilter = TimeFilterBottomSheetDialogForRoles.getDateFilterStatic(0)
        repo.getThisAgentsAgentsForRolesFragment(agent,0,timeFilter,object: CallBack<BA_Roles_Response>{
            override fun onSuccess(t: BA_Roles_Response) {
                hideProgress()
                // A null agent marks a top-level request, and a missing roles tree becomes an
                // empty list.
                if (agent==null){
                    mMainRoleResponse.value = BARoleResponse( t.roles?.children?: listOf() , agent, node)
                } else
                mRoleResponse.value = BARoleResponse( t.roles!!.children, agent, node)
            }

            override fun onFailure(message: String) {
                hideProgress()
                showSnackBar(message)
            }
        })
    }

    fun setUiState(args: BundleExtra) {
        mBundle.value = args
        mBundleQuery.value = args
    }

    fun clearData(node: TreeNode) {
        mBundle.value = null
        mRoleResponse.value = null
        mBundleQuery.value = null
        mMainRoleResponse.value = null
        // After everything is cleared, the top-level list is fetched again for the given node.
        getAgents(null,node)
    }
}
