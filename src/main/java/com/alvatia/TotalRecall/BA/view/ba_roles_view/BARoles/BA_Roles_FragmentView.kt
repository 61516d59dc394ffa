/*
 * Callbacks a screen implements to receive the roles hierarchy result or an error message.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response

interface BA_Roles_FragmentView {

    fun onSuccessGettingHierarchyResponse(response : BA_Roles_Response)
    fun onErrorGettingHierarchyResponse(message : String?)

}
