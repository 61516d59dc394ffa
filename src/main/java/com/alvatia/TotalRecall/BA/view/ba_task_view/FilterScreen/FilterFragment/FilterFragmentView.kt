/*
 * Declares an interface with no members to implement.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

interface FilterFragmentView
