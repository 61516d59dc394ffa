/*
 * Builds the NavDirections that leave the wet-sign screen: one to the camera destination, carrying
 * its three arguments in a Bundle, and one that hands off to the sales-flow action from
 * SalesFlowDirections.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections

class WetSignFragmentDirections private constructor() {
    companion object {
        fun actionNavWetSignToNavCamera(
            openSelfieCam: Boolean = false,
            openCroppedCam: Boolean = false,
            name: String
        ): NavDirections = WetSignFragmentDirections.ActionNavWetSignToNavCamera(openSelfieCam, openCroppedCam, name)

        fun navBaEsignSales(): NavDirections {
            return SalesFlowDirections.navBaEsignSales()
        }
    }

    private data class ActionNavWetSignToNavCamera(
        val openSelfieCam: Boolean = false,
        val openCroppedCam: Boolean = false,
        val name: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_wetSign_to_nav_Camera

        /**
         * The getter builds a new Bundle on each read from the current three values; name has no
         * default, so callers must always pass it.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("openSelfieCam", this.openSelfieCam)
            result.putBoolean("openCroppedCam", this.openCroppedCam)
            result.putString("name", this.name)
            return result
        }
    }
}
