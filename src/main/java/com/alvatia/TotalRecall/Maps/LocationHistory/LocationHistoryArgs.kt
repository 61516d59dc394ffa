/*
 * Converts the three map-screen arguments between a Bundle and a typed value. toBundle always
 * writes all three keys, so a round trip through fromBundle gives back the same strings.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for LocationHistory, under the keys that SingleTaskCommonDirections and
 * BA_Roles_FragmentDirections write. An absent key reads as "", which LocationHistory treats as
 * missing.
 */
data class LocationHistoryArgs(
        val typeTag: String = "",
        val agentName: String = "",
        val mobile: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("typeTag", this.typeTag)
        result.putString("agentName", this.agentName)
        result.putString("mobile", this.mobile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationHistoryArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // the app's loader.
            bundle.classLoader = LocationHistoryArgs::class.java.classLoader
            return LocationHistoryArgs(read(bundle, "typeTag"), read(bundle, "agentName"), read(bundle, "mobile"))
        }

        /**
         * A key that is present must hold a non-null string.
         */
        private fun read(bundle: Bundle, key: String): String {
            // containsKey is checked first because getString returns null both for an absent key
            // and for a key stored as null, and only the second is an error.
            if (!bundle.containsKey(key)) {
                return ""
            }
            return bundle.getString(key)
                    ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
