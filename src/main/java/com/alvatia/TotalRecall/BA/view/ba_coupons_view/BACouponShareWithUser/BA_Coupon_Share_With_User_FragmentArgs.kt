/*
 * Carries a coupon and an array of users as navigation arguments, converting them to and from a
 * Bundle. toBundle writes the coupon under "coupon" as Parcelable or Serializable, depending on
 * which interface Coupon implements, and writes the users under "users"; fromBundle reads both
 * keys back and rebuilds the object. Both keys are required and must be non-null when read, so a
 * bundle made by toBundle round-trips, while a missing key or null value throws
 * IllegalArgumentException.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import java.io.Serializable

data class BA_Coupon_Share_With_User_FragmentArgs(
  val coupon: Coupon,
  val users: Array<UsersItem>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the Coupon class rather than the instance, so every call takes the same
    // branch.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BA_Coupon_Share_With_User_FragmentArgs {
      // Setting the class loader before any read lets the bundle unparcel the app's Coupon and
      // UsersItem classes.
      bundle.classLoader = BA_Coupon_Share_With_User_FragmentArgs::class.java.classLoader
      val __coupon : Coupon?
      if (bundle.containsKey("coupon")) {
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) ||
            Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
          __coupon = bundle.get("coupon") as Coupon?
        } else {
          throw UnsupportedOperationException(Coupon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__coupon == null) {
          throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
      }
      val __users : Array<UsersItem>?
      if (bundle.containsKey("users")) {
        val __array = bundle.getParcelableArray("users")
        __users = if (__array != null) {
            // Each element is cast to UsersItem, so an element of any other type throws
            // ClassCastException.
            __array.map { it -> it as UsersItem }.toTypedArray()
        } else {
          null 
        }
        if (__users == null) {
          throw IllegalArgumentException("Argument \"users\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"users\" is missing and does not have an android:defaultValue")
      }
      return BA_Coupon_Share_With_User_FragmentArgs(__coupon, __users)
    }
  }
}
