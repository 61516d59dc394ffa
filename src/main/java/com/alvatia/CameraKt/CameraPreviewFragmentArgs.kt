/*
 * Holds the single required, non-null image path for the preview screen and converts it to and
 * from a Bundle under the same "path" key, so toBundle output always passes fromBundle.
 */
package com.alvatia.CameraKt

import android.os.Bundle

import androidx.navigation.NavArgs

data class CameraPreviewFragmentArgs(
    val path: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("path", this.path)
        return result
    }

    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPreviewFragmentArgs {
            bundle.classLoader = CameraPreviewFragmentArgs::class.java.classLoader
            val __path : String?
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path")
                if (__path == null) {
                    throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            return CameraPreviewFragmentArgs(__path)
        }
    }
}
