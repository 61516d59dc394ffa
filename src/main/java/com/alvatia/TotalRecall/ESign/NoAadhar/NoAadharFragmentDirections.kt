/*
 * Exposes the sales-flow e-sign action for this screen by delegating to SalesFlowDirections.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar

import androidx.navigation.NavDirections

import com.alvatia.SalesFlowDirections

class NoAadharFragmentDirections private constructor() {
    companion object {

        fun navBaEsignSales(): NavDirections {
            return SalesFlowDirections.navBaEsignSales()
        }
    }
}
