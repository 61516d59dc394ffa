/*
 * Packs the wet-sign screen's two navigation arguments into a Bundle under the keys fromUserDoc
 * and phone, and rebuilds them from one.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.os.Bundle
import androidx.navigation.NavArgs

data class WetSignFragmentArgs(
    val fromUserDoc: Boolean = false,
    val phone: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromUserDoc", this.fromUserDoc)
        result.putString("phone", this.phone)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WetSignFragmentArgs {
            bundle.classLoader = WetSignFragmentArgs::class.java.classLoader
            // A missing key falls back to false or null, matching the constructor defaults, so an
            // empty Bundle yields WetSignFragmentArgs().
            return WetSignFragmentArgs(
                if (bundle.containsKey("fromUserDoc")) bundle.getBoolean("fromUserDoc") else false,
                if (bundle.containsKey("phone")) bundle.getString("phone") else null
            )
        }
    }
}
