/*
 * Callbacks that a task screen implements to receive a NewHierarchyResponse, show error and
 * permission snackbars, and set the filter text and layout visibility.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse

interface BA_Task_FragmentView {
    fun onGettingFilteredListNew(response: NewHierarchyResponse)
    fun onErrorshowActionAbleSnackBar(message: String)
    fun showPermissionSnackbar()
    fun setFilterText(text: String)
    fun setFilterLayoutVisibilty(flag: Int)
}
