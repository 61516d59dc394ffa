/*
 * Callbacks through which Hierarchy_Children_FragmentViewModel passes the agent-users response or
 * its failure message.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse

interface Hierarchy_children_FragmentView {

    fun onSuccessGettingThisAgentUsers(response: NewHierarchyResponse)
    fun onErrorGettingThisAgentUsers(message: String)
}
