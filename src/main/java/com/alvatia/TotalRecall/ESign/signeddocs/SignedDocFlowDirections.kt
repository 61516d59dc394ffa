/*
 * Builds navigation actions that leave the signed-documents destination. Callers get plain
 * NavDirections from the companion factories, each pairing an action id with the arguments that
 * action carries. The private constructor and private action classes make these factories the only
 * way in. Because the actions are data classes, two actions with equal arguments compare equal.
 */
package com.alvatia.TotalRecall.ESign.signeddocs

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class SignedDocFlowDirections private constructor() {
    private data class ActionNavSignedDocsToNavSeeDocument(
        val URLEXTRA: String,
        val MESSAGEDOCTYPE: String,
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_SignedDocs_to_nav_seeDocument


        /**
         * The Bundle is built anew on every read. Each string goes under the key shown, including
         * the one containing a space, and the receiving side must read it by that exact name.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("URL_EXTRA", this.URLEXTRA)
            result.putString("MESSAGE DOC_TYPE", this.MESSAGEDOCTYPE)
            result.putString("url", this.url)
            return result
        }
    }

    private data class ActionNavSignedDocsToNavWetSign(
        val fromUserDoc: Boolean = false,
        val phone: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_nav_SignedDocs_to_nav_wetSign


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("fromUserDoc", this.fromUserDoc)
            // A null phone is still stored under its key with a null value, so the key is always
            // present.
            result.putString("phone", this.phone)
            return result
        }
    }

    companion object {
        /**
         * Delegates to SalesFlowDirections, where this action's id and arguments are defined.
         */
        fun navBaEsignSales(): NavDirections =
            SalesFlowDirections.Companion.navBaEsignSales()

        fun actionNavSignedDocsToNavSeeDocument(
            URLEXTRA: String,
            MESSAGEDOCTYPE: String,
            url: String
        ): NavDirections = ActionNavSignedDocsToNavSeeDocument(URLEXTRA, MESSAGEDOCTYPE, url)

        /**
         * This action carries no arguments, so ActionOnlyNavDirections holding just the id is
         * enough.
         */
        fun actionNavSignedDocsToNavSignedDocsUpload(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_SignedDocs_to_nav_SignedDocsUpload)

        /**
         * Both parameters have defaults, so a bare call sends fromUserDoc as false and phone as
         * null.
         */
        fun actionNavSignedDocsToNavWetSign(fromUserDoc: Boolean = false, phone: String? = null):
                NavDirections = ActionNavSignedDocsToNavWetSign(fromUserDoc, phone)
    }
}
