/*
 * Creates the navigation actions that leave the coupons screen. Each action is a `NavDirections`
 * object that pairs a fixed action id from `R.id` with a `Bundle` of arguments. The companion
 * factories are the only way in: they return the private data classes typed as `NavDirections`.
 * Each class builds its `Bundle` from the coupon plus either a contacts array or a users array.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon

import java.io.Serializable

class BA_Coupons_FragmentDirections private constructor() {
    private data class ActionNavCouponsToNavShareCouponWithContacts(
        val coupon: Coupon,
        val contacts: Array<BAPhoneContacts>
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_coupons_to_nav_shareCouponWithContacts

        /**
         * The getter builds a new `Bundle` on every read. `Coupon` is tested for `Parcelable`
         * first and then for `Serializable`, and is cast to whichever matches; if neither matches,
         * reading arguments throws instead of dropping the coupon.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
                result.putParcelable("coupon", this.coupon as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
                result.putSerializable("coupon", this.coupon as Serializable)
            } else {
                throw UnsupportedOperationException(Coupon::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The contacts array is stored without any type check, because its element type is
            // already passed to `putParcelableArray` as a `Parcelable` array.
            result.putParcelableArray("contacts", this.contacts)
            return result
        }
    }

    private data class ActionNavCouponsToNavShareCouponWithUser(
        val coupon: Coupon,
        val users: Array<UsersItem>
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_coupons_to_nav_shareCouponWithUser

        /**
         * This uses the same coupon encoding as the contacts action; only the array key and its
         * element type differ.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
                result.putParcelable("coupon", this.coupon as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
                result.putSerializable("coupon", this.coupon as Serializable)
            } else {
                throw UnsupportedOperationException(Coupon::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putParcelableArray("users", this.users)
            return result
        }
    }

  /**
   * The return types are `NavDirections`, so callers never see or depend on the private action
   * classes.
   */
  companion object {
    fun actionNavCouponsToNavShareCouponWithContacts(coupon: Coupon,
        contacts: Array<BAPhoneContacts>): NavDirections =
        ActionNavCouponsToNavShareCouponWithContacts(coupon, contacts)

    fun actionNavCouponsToNavShareCouponWithUser(coupon: Coupon, users: Array<UsersItem>):
        NavDirections = ActionNavCouponsToNavShareCouponWithUser(coupon, users)

    /**
     * This reuses the sales flow's action object instead of declaring one on this screen.
     */
    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
