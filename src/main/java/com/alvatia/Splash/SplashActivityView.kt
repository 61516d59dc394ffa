/*
 * Callbacks the splash view model invokes on its view.
 */
package com.alvatia.Splash

interface SplashActivityView {
    fun showAppOptions()
    fun onAppWise()
    fun checkRecoveryIntent(): Boolean
}
