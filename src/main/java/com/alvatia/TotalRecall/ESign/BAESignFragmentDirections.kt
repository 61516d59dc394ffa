/*
 * Supplies NavDirections for leaving or reopening the BA e-sign destination, built as action-only
 * directions from navigation resource ids.
 */
package com.alvatia.TotalRecall.ESign

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class BAESignFragmentDirections private constructor() {
    companion object {
        fun actionNavBaEsignToNavSignedDocs(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_baEsign_to_nav_SignedDocs)

        fun actionNavBaEsignSelf(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_baEsign_self)

        /**
         * This one hands off to the sales flow's own directions.
         */
        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
    }
}
