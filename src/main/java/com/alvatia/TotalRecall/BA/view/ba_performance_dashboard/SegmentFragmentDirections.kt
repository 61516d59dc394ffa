/*
 * Exposes SalesFlowDirections.navBaEsignSales under this class, which cannot be instantiated
 * because its constructor is private.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class SegmentFragmentDirections private constructor() {
	companion object {
		fun navBaEsignSales(): NavDirections =
			SalesFlowDirections.navBaEsignSales()
	}
}
