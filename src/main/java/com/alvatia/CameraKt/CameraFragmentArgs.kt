/*
 * Carries the camera screen's three navigation arguments and converts them to and from a Bundle
 * under the keys "openSelfieCam", "openCroppedCam" and "name".
 */
package com.alvatia.CameraKt

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraFragmentArgs(
  val openSelfieCam: Boolean = false,
  val openCroppedCam: Boolean = false,
  val name: String
) : NavArgs {
  /**
   * Every field is written, defaults included, so fromBundle reads back an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("openSelfieCam", this.openSelfieCam)
    result.putBoolean("openCroppedCam", this.openCroppedCam)
    result.putString("name", this.name)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraFragmentArgs {
      bundle.classLoader = CameraFragmentArgs::class.java.classLoader
      // Missing flags fall back to false, so a bundle holding only "name" = "pan" gives (false,
      // false, "pan").
      val __openSelfieCam : Boolean
      if (bundle.containsKey("openSelfieCam")) {
        __openSelfieCam = bundle.getBoolean("openSelfieCam")
      } else {
        __openSelfieCam = false
      }
      val __openCroppedCam : Boolean
      if (bundle.containsKey("openCroppedCam")) {
        __openCroppedCam = bundle.getBoolean("openCroppedCam")
      } else {
        __openCroppedCam = false
      }
      // name has no default; a missing key or a null value throws IllegalArgumentException, so
      // CameraFragment can use it directly as a file name.
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      return CameraFragmentArgs(__openSelfieCam, __openCroppedCam, __name)
    }
  }
}
