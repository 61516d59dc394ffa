/*
 * Builds the NavDirections that leave the user-documents screen: each private action class pairs a
 * fixed action id with a Bundle of its arguments, and the companion functions are the only way to
 * create them, exposing just the NavDirections type.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class UserDocsDirections private constructor() {
    private data class ActionNavUserDocsToNavDocViewer(
        val URLEXTRA: String,
        val MESSAGEDOCTYPE: String,
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_UserDocs_to_nav_docViewer

        /**
         * Built anew on each read; the Kotlin names differ from the keys, and the doc-type key
         * contains a space, so the receiving side must read "MESSAGE DOC_TYPE" exactly.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("URL_EXTRA", this.URLEXTRA)
            result.putString("MESSAGE DOC_TYPE", this.MESSAGEDOCTYPE)
            result.putString("url", this.url)
            return result
        }
    }

    private data class ActionNavUserDocsToNavImageViewer(
        val watermark: Boolean = false,
        val imagePath: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_UserDocs_to_nav_ImageViewer

        override val arguments: Bundle get() {
            val result = Bundle()
            // Always written, false unless the caller passes true.
            result.putBoolean("watermark", this.watermark)
            result.putString("imagePath", this.imagePath)
            return result
        }
    }

    private data class ActionNavUserDocsToNavWetSign(
        val fromUserDoc: Boolean = false,
        val phone: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_UserDocs_to_nav_wetSign

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("fromUserDoc", this.fromUserDoc)
            // Phone may be null; the key is still put, holding null.
            result.putString("phone", this.phone)
            return result
        }
    }

    companion object {
        /**
         * Delegates to the sales flow's action instead of defining one for this screen.
         */
        fun navBaEsignSales(): NavDirections =
            SalesFlowDirections.navBaEsignSales()

        fun actionNavUserDocsToNavDocViewer(
            URLEXTRA: String,
            MESSAGEDOCTYPE: String,
            url: String
        ): NavDirections = ActionNavUserDocsToNavDocViewer(URLEXTRA, MESSAGEDOCTYPE, url)

        fun actionNavUserDocsToNavImageViewer(watermark: Boolean = false, imagePath: String):
                NavDirections = ActionNavUserDocsToNavImageViewer(watermark, imagePath)

        fun actionNavUserDocsToNavWetSign(fromUserDoc: Boolean = false, phone: String? = null):
                NavDirections = ActionNavUserDocsToNavWetSign(fromUserDoc, phone)
    }
}
