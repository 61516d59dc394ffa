/*
 * Builds the navigation directions for actions that leave the signed-document upload screen. One
 * action carries no arguments, one opens the camera with two flags and a name packed into a
 * Bundle, and one hands off to the sales flow's directions.
 */
package com.alvatia.TotalRecall.ESign.signeddocs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvatia.R
import com.alvatia.SalesFlowDirections

class SignedDocUploadFragmentDirections private constructor() {
  private data class ActionNavWetSignToNavCamera(
    val openSelfieCam: Boolean = false,
    val openCroppedCam: Boolean = false,
    val name: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_wetSign_to_nav_Camera

    /**
     * A new Bundle is built on each read, and its keys must match the argument names the camera
     * destination expects.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("openSelfieCam", this.openSelfieCam)
      result.putBoolean("openCroppedCam", this.openCroppedCam)
      result.putString("name", this.name)
      return result
    }
  }

  companion object {
    fun actionNavSignedDocsUploadToNavSignListDocs(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_SignedDocsUpload_to_nav_signListDocs)

    fun actionNavWetSignToNavCamera(
      openSelfieCam: Boolean = false,
      openCroppedCam: Boolean = false,
      name: String
    ): NavDirections =
        ActionNavWetSignToNavCamera(openSelfieCam, openCroppedCam, name)

    fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()
  }
}
