/*
 * Gives this fragment the shared sales-flow action to the BA e-sign screen.
 */
package com.alvatia.TotalRecall.SignedDoc

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

/**
 * The private constructor means the action is reached only through the companion function.
 */
class SignedDocListFragmentDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
    }
}
