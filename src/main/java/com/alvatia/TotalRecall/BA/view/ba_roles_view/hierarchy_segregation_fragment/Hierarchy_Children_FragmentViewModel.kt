/*
 * Loads the users under a given agent through BARepository and passes the result or error message
 * to the view. setViewPresenter must be called before any load, because mView is lateinit. Only
 * the first call, or a call with forceLoad set, reaches the repository. The progress flag is
 * turned on at the start and turned off on success, on failure, or when the request is skipped.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.util.CallBack

import javax.inject.Inject

class Hierarchy_Children_FragmentViewModel : BaseViewModel<Any>() {

    @Inject
    lateinit var loader: BARepository

    lateinit var mView: Hierarchy_children_FragmentView

    /**
     * Stops later calls, such as repeated view setup, from fetching again unless forceLoad is
     * true.
     */
    private var firstLoad: Boolean = true

    init {
        App.appComponent!!.inject(this)
    }

    fun setViewPresenter(mView: Hierarchy_children_FragmentView) {
        this.mView = mView
    }

    fun getThisAgentsUsers(agentUserId: String, forceLoad: Boolean) {
        setProgressLoading(true)
        if (firstLoad || forceLoad) {
            // Cleared before the request finishes, so a failed first load is not retried unless
            // forced.
            firstLoad = false
            loader.getThisAgentUsersNew(agentUserId, object : CallBack<NewHierarchyResponse> {
                override fun onSuccess(t: NewHierarchyResponse) {
                    setProgressLoading(false)
                    mView.onSuccessGettingThisAgentUsers(t)
                }

                override fun onFailure(message: String) {
                    setProgressLoading(false)
                    mView.onErrorGettingThisAgentUsers(message)
                }

            })

        } else setProgressLoading(false)
    }


}
