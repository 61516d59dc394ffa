/*
 * Carries the coupon and contact array that navigation passes to the share fragment, and converts
 * them to and from a Bundle under the keys "coupon" and "contacts". toBundle chooses between
 * putParcelable and putSerializable by checking, at runtime, which interface Coupon implements.
 * fromBundle does the reverse and throws IllegalArgumentException when either key is missing or
 * holds null. The fragment reads an instance through navArgs().
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import java.io.Serializable

data class BA_Coupons_Share_With_Contacts_FragmentArgs(
    val coupon: Coupon,
    val contacts: Array<BAPhoneContacts>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Coupon that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Coupon::class.java)) {
            result.putParcelable("coupon", this.coupon as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Coupon::class.java)) {
            result.putSerializable("coupon", this.coupon as Serializable)
        } else {
            throw UnsupportedOperationException(Coupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This call compiles only because BAPhoneContacts is Parcelable, so the array needs no
        // type check here.
        result.putParcelableArray("contacts", this.contacts)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BA_Coupons_Share_With_Contacts_FragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes
            // such as Coupon and BAPhoneContacts.
            bundle.setClassLoader(BA_Coupons_Share_With_Contacts_FragmentArgs::class.java.classLoader)
            if (bundle.containsKey("coupon")) {
                if (Parcelable::class.java.isAssignableFrom(Coupon::class.java) || Serializable::class.java.isAssignableFrom(
                        Coupon::class.java
                    )) {
                    // bundle.get reads the value whichever way it was stored. The cast is to the
                    // nullable type so that a stored null reaches the elvis branch instead of
                    // failing the cast.
                    val coupon = bundle.get("coupon") as Coupon?
                            ?: throw IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("contacts")) {
                        // Each Parcelable is cast back to BAPhoneContacts into a new array; an
                        // element of any other type throws ClassCastException.
                        val contacts = bundle.getParcelableArray("contacts")?.map { it as BAPhoneContacts }?.toTypedArray() ?:
                        throw IllegalArgumentException("Argument \"contacts\" is marked as non-null but was passed a null value.")
                        return BA_Coupons_Share_With_Contacts_FragmentArgs(coupon, contacts)
                    } else {
                        throw IllegalArgumentException("Required argument \"contacts\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw UnsupportedOperationException(Coupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
