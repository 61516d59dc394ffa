/*
 * Fetches hierarchy data for the task card screen through the injected repository and hands each
 * outcome to the attached view. Dependency injection fills the three injected fields when the
 * model is built. setView must run before either fetch, because the view is held in a lateinit
 * field. Each fetch first shows the progress bar. On success or failure it then passes the data or
 * message to the view, and only after that hides the bar.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import androidx.lifecycle.ViewModel

import com.alvatia.App
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager

import javax.inject.Inject

class BA_TaskFragmentCardViewModel:ViewModel() {
    @Inject
    lateinit var loader: BARepository
    @Inject
    lateinit var dataHolder: BA_Data_Holder
    @Inject
    lateinit var pm: PreferencesManager
    private lateinit var taskView: BA_TaskFragmentCardView
    private var firstLoad = true

    init {
        // Populates the three @Inject fields; the !! throws if the app component has not been
        // created yet.
        App.getAppComponent()!!.inject(this)
    }

    fun setView(taskView: BA_TaskFragmentCardView) {
        this.taskView = taskView
    }

    /**
     * Clears firstLoad on the first call or whenever forceLoad is true; later calls without
     * forceLoad change nothing.
     */
    fun onLoadInitialData(forceLoad: Boolean) {
        if (forceLoad || firstLoad) {
            firstLoad = false
        }

    }

    fun getThisFilteredResponseNew(treeMap:Map<String,Any>,saveToStorage:Boolean){
        taskView.setProgressBarVisibility(true)
        loader.getNewBAResponse(treeMap,object : CallBack<NewHierarchyResponse> {
            override fun onSuccess(data: NewHierarchyResponse) {
                taskView.onSuccessGettingFilteredBAResponseNew(data)
                taskView.setProgressBarVisibility(false)
            }

            override fun onFailure(message: String) {
                taskView.onErrorGettingFilteredBAResponse(message)
                taskView.setProgressBarVisibility(false)
            }

        },saveToStorage)
    }

    fun clearDataSavedInMemory(){
        dataHolder.clearDataBank()
    }
    fun refreshScreen(){
        taskView.setProgressBarVisibility(true)
        loader.refreshHomeScreen(object : CallBack<NewHierarchyResponse>{
            override fun onSuccess(data: NewHierarchyResponse) {
                taskView.onSuccessGettingFilteredBAResponseNew(data)
                taskView.setProgressBarVisibility(false)
            }

            override fun onFailure(message: String) {
                taskView.onErrorGettingFilteredBAResponse(message)
                taskView.setProgressBarVisibility(false)
            }

        })
    }
}
