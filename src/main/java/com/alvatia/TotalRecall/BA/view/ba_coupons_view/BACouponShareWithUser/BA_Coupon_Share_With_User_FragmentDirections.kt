/*
 * Exposes one navigation action from this screen, delegating to SalesFlowDirections for the e-sign
 * sales destination.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser

import androidx.navigation.NavDirections
import com.alvatia.SalesFlowDirections

class BA_Coupon_Share_With_User_FragmentDirections private constructor() {
  companion object {
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
