/*
 * Gives this fragment a navigation action to the BA e-sign sales destination by delegating to
 * SalesFlowDirections.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class AcceptTaskFragmentDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections {
            return SalesFlowDirections.navBaEsignSales()
        }
    }
}
