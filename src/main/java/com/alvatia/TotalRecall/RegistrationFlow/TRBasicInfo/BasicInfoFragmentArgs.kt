/*
 * Carries the two string arguments, tag and phone number, that the basic-info screen receives
 * through navigation. It writes them into a Bundle under the keys "tag" and "phone_no" and reads
 * them back from one, with fromBundle reversing toBundle.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo

import android.os.Bundle

import androidx.navigation.NavArgs

data class BasicInfoFragmentArgs(
  val tag: String,
  val phoneNo: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tag", this.tag)
    result.putString("phone_no", this.phoneNo)
    return result
  }

  companion object {
    /**
     * Throws IllegalArgumentException when either key is absent or maps to null, so any instance
     * it returns has both values set.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): BasicInfoFragmentArgs {
      bundle.setClassLoader(BasicInfoFragmentArgs::class.java.getClassLoader())
      val __tag : String?
      if (bundle.containsKey("tag")) {
        __tag = bundle.getString("tag")
        if (__tag == null) {
          throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
      }
      val __phoneNo : String?
      if (bundle.containsKey("phone_no")) {
        __phoneNo = bundle.getString("phone_no")
        if (__phoneNo == null) {
          throw IllegalArgumentException("Argument \"phone_no\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone_no\" is missing and does not have an android:defaultValue")
      }
      return BasicInfoFragmentArgs(__tag, __phoneNo)
    }
  }
}
