/*
 * Two no-argument navigation callbacks that an implementing task screen must supply.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment

interface BA_Task_FragmentNavigator {
    fun openBATaskNewActivity()
    fun launchFilterFragment()
}
