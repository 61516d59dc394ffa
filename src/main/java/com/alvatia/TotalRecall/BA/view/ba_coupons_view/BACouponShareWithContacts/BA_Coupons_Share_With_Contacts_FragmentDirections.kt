/*
 * Exposes the contact-sharing screen's navigation action to e-sign sales by delegating to
 * SalesFlowDirections.navBaEsignSales.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts

import androidx.navigation.NavDirections

import com.alvatia.SalesFlowDirections

class BA_Coupons_Share_With_Contacts_FragmentDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
    }
}
