/*
 * Chooses the first screen after the splash from stored preferences. setView must run before
 * setPMConfigurationChanges, because mView is lateinit. With an agent key, the view is told first,
 * then missing permissions open the permission screen; otherwise, unless this is an update,
 * recovery or the task screen opens, or the BA home for sales users.
 */
package com.alvatia.Splash

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.util.PreferencesManager

class SplashActivityViewModel : BaseViewModel<SplashNavigator>() {

    lateinit var mView: SplashActivityView
    internal var pm: PreferencesManager = App.preferenceManager

    fun setView(mView: SplashActivityView) {
        this.mView = mView
    }


    fun setPMConfigurationChanges(isUpdate: Boolean, havePermissions: Boolean) {
        if (pm.agentKey != null) {
            mView.onAppWise()
            if (!havePermissions) {
                navigator!!.openPermissionActivity()
            } else if (!isUpdate) {
                openFlow()
            }
        } else
            if (!isUpdate)
                sendToAppState()
    }

    private fun openFlow(){
        if (mView.checkRecoveryIntent())
            navigator!!.openTaskCommon()
        else if (pm.isSalesOrBA) {
            navigator!!.openBAHomeActivity()
        } else
            navigator!!.openTaskCommon()
    }


    private fun sendToAppState() {
        when (pm.appState) {
            // Any other appState value opens nothing.
            0, 1, 2, 3, 4, 5 -> navigator!!.openSignUpActivity()
        }
    }


}
