/*
 * Supplies the directions out of the documents screen: the shared sales e-sign destination, or the
 * document-upload screen.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class DocsFragmentDirections private constructor() {
  companion object {
    public fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
     */
    public fun actionNavDocsToNavDocUpload(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_Docs_to_nav_DocUpload)
  }
}
