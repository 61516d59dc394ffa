/*
 * Builds the navigation actions that leave the search screen, exposed only through companion
 * factories because the constructor is private.
 */
package com.alvatia.TotalRecall.BA.view.ba_search_view.BASearch

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alvatia.R
import com.alvatia.SalesFlowDirections

class SearchFragmentDirections private constructor() {
    private data class ActionNavSearchToNavUserDocs(val phone: String, val name: String, val type: String) : NavDirections {
        override val actionId: Int = R.id.action_nav_Search_to_nav_UserDocs

        /**
         * The three strings are packed under the keys "phone", "name" and "type", so the
         * destination must read them by these same keys.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("phone", this.phone)
            result.putString("name", this.name)
            result.putString("type", this.type)
            return result
        }
    }

    companion object {
        /**
         * This only delegates to the sales flow's own directions.
         */
        fun navBaEsignSales(): NavDirections = SalesFlowDirections.navBaEsignSales()

        fun actionNavSearchToNavUserDocs(phone: String, name: String, type: String): NavDirections = ActionNavSearchToNavUserDocs(phone, name, type)
    }
}
