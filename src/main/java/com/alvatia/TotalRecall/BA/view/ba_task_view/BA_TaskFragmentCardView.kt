/*
 * Contract that a task card screen implements so its view model can toggle loading and deliver
 * hierarchy results or errors.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse

interface BA_TaskFragmentCardView {
    fun setProgressBarVisibility(visiblity:Boolean)
    fun onErrorGettingFilteredBAResponse(message: String?)
    fun onSuccessGettingFilteredBAResponseNew(response: NewHierarchyResponse)
}
