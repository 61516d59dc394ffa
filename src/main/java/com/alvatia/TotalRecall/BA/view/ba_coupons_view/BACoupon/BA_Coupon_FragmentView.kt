/*
 * Callback through which a coupon screen receives a loaded CouponResponse.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse

interface BA_Coupon_FragmentView {

    fun onLoadingDataSuccess(response: CouponResponse)

}
