/*
 * Builds the navigation actions that leave the camera screen; the private constructor leaves only
 * the companion factories, which return NavDirections carrying an action id and an argument
 * Bundle.
 */
package com.alvatia.CameraKt

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections

class CameraFragmentDirections private constructor() {
  private data class ActionNavCameraKitToNavCameraPreview(
    val path: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_cameraKit_to_nav_cameraPreview

    /**
     * A new Bundle is built on each read, holding the image path under "path".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("path", this.path)
      return result
    }
  }

  companion object {
    fun actionNavCameraKitToNavCameraPreview(path: String): NavDirections =
        ActionNavCameraKitToNavCameraPreview(path)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
