/*
 * Exposes this screen's single navigation action by delegating to the shared sales-flow
 * directions.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class RcEsignFragmentDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections =
                SalesFlowDirections.navBaEsignSales()
    }
}
