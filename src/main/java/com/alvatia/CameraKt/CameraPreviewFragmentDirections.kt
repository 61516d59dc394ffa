/*
 * Exposes one navigation action for the preview screen, built by the flow-level
 * SalesFlowDirections.
 */
package com.alvatia.CameraKt

import androidx.navigation.NavDirections

import com.alvatia.SalesFlowDirections

class CameraPreviewFragmentDirections private constructor() {
    companion object {
        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
    }
}
