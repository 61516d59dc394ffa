/*
 * Screen transitions the splash view model asks its host to perform.
 */
package com.alvatia.Splash

interface SplashNavigator {
    fun openSignUpActivity()
    fun openBAHomeActivity()
    fun openTaskCommon()
    fun openPermissionActivity()
}
