/*
 * Builds the NavDirections objects used to leave the document-upload screen. It can lead to the
 * image viewer, to the camera, or to the shared sales e-sign destination. Each companion function
 * wraps its arguments in a private data class. That class pairs a fixed action id with a Bundle
 * holding those arguments.
 */
package com.alvatia.TotalRecall.ESign.DocUpload

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class DocUploadDirections private constructor() {
  companion object {
    /**
     * Delegates to SalesFlowDirections, so the action id and arguments for this route come from
     * there.
     */
    public fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

    /**
     * Because watermark has a default and comes before imagePath, a caller that omits watermark
     * must pass imagePath by name.
     */
    public fun actionNavDocUploadToNavImageViewer(
      watermark: Boolean = false,
      imagePath: String
    ): NavDirections = ActionNavDocUploadToNavImageViewer(watermark, imagePath)

    public fun actionNavDocUploadToNavCamera(
      openSelfieCam: Boolean = false,
      openCroppedCam: Boolean = false,
      name: String
    ): NavDirections = ActionNavDocUploadToNavCamera(openSelfieCam, openCroppedCam, name)
  }

  private data class ActionNavDocUploadToNavImageViewer(
    public val watermark: Boolean = false,
    public val imagePath: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_nav_DocUpload_to_nav_ImageViewer

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing a returned Bundle does not
        // change this object.
        val result = Bundle()
        result.putBoolean("watermark", this.watermark)
        result.putString("imagePath", this.imagePath)
        return result
      }
  }

  private data class ActionNavDocUploadToNavCamera(
    public val openSelfieCam: Boolean = false,
    public val openCroppedCam: Boolean = false,
    public val name: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_nav_DocUpload_to_nav_Camera

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are always written, even when false, so the receiving Bundle always holds all
        // three keys.
        result.putBoolean("openSelfieCam", this.openSelfieCam)
        result.putBoolean("openCroppedCam", this.openCroppedCam)
        result.putString("name", this.name)
        return result
      }
  }
}
