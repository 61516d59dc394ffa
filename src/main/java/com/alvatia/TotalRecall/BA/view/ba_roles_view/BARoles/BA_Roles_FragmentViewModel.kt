/*
 * Loads an agent's roles hierarchy through the injected BARepository and hands the result to the
 * attached BA_Roles_FragmentView, turning the loading indicator on before the request and off in
 * both outcomes. setViewPresenter must be called before getThisAgentsLevelsData, because the
 * success callback uses mView.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.util.CallBack

import java.util.HashMap

import javax.inject.Inject

class BA_Roles_FragmentViewModel : BaseViewModel<Any>() {

  private var firstLoad = true
  @Inject lateinit var repository: BARepository
  init {
    // Injection runs during construction, so repository is set before any request; if appComponent
    // is still null this throws.
    App.appComponent!!.inject(this)
  }

  /**
   * Only clears firstLoad; it starts no request.
   */
  fun onLoadInitialData(forceLoad: Boolean) {
    if (firstLoad || forceLoad) {
      firstLoad = false
    }
  }

  lateinit var mView: BA_Roles_FragmentView

  fun setViewPresenter(mView: BA_Roles_FragmentView) {
    this.mView = mView
  }

  fun getThisAgentsLevelsData(agent: RolesAgent?, timeFilter: Int, timeConstraints: HashMap<String, String>) {
    setProgressLoading(true)
    repository.getThisAgentsAgentsForRolesFragment(agent, timeFilter, timeConstraints, object : CallBack<BA_Roles_Response> {
      override fun onSuccess(t: BA_Roles_Response) {
        setProgressLoading(false)
        mView.onSuccessGettingHierarchyResponse(t)
      }

      // Failures go to the snackbar, not to onErrorGettingHierarchyResponse.
      override fun onFailure(message: String) {
        setProgressLoading(false)
        showSnackBar(message)
      }

    })

  }

}
