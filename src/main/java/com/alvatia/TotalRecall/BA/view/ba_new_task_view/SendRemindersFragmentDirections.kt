/*
 * Exposes navBaEsignSales from this screen by delegating to SalesFlowDirections, so that route is
 * defined in a single place.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import androidx.navigation.NavDirections

import com.alvatia.SalesFlowDirections

class SendRemindersFragmentDirections private constructor() {
  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
