/*
 * Exposes the single navigation action out of the document viewer by delegating to
 * SalesFlowDirections.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class DocumentViewerFragmentDirections private constructor() {
  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
