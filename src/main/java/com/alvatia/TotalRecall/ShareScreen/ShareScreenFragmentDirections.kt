/*
 * Exposes the sales-flow e-sign navigation action for this fragment by delegating to
 * SalesFlowDirections.
 */
package com.alvatia.TotalRecall.ShareScreen

import androidx.navigation.NavDirections

import com.alvatia.SalesFlowDirections

class ShareScreenFragmentDirections private constructor() {
    companion object {

        fun navBaEsignSales(): NavDirections {
            return SalesFlowDirections.navBaEsignSales();
        }
    }
}
