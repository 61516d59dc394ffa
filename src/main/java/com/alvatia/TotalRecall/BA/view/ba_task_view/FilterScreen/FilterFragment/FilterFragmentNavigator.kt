/*
 * Declares one navigation callback that takes no arguments and returns nothing.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

interface FilterFragmentNavigator {

    fun launchBATasksFragment(): Unit
}
