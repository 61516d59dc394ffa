package com.alvatia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Global actions of the sales (BA) graph (res/navigation/sales_flow.xml).
 */
class SalesFlowDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_baEsign_sales)
    }
}
