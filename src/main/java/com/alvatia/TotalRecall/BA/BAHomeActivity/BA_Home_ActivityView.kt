/*
 * Declares the two callbacks the home view model invokes on its screen.
 */
package com.alvatia.TotalRecall.BA.BAHomeActivity

interface BA_Home_ActivityView {
    fun inflateNavigationDrawerItems()
    fun checkLocationAndProceed()
}
