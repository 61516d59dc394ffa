/*
 * Carries the three string arguments of the single-agent screen to and from a Bundle, using keys
 * equal to the property names. toBundle writes all three values. fromBundle reads them back and
 * requires each key to be present and non-null, so a Bundle made by toBundle round-trips to an
 * equal instance.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view.hierarchy_segregation_fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class MyTeamSingleAgentArgs(
    val agentName: String,
    val title: String,
    val userId: String
) : NavArgs {
    /**
     * These keys must match the ones fromBundle checks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("agentName", this.agentName)
        result.putString("title", this.title)
        result.putString("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTeamSingleAgentArgs {
            // The bundle's class loader is set to this class's before any value is read.
            bundle.classLoader = MyTeamSingleAgentArgs::class.java.classLoader
            // Each argument passes two checks with separate messages: an absent key fails as
            // missing, and a key mapped to null fails as non-null. For example, a Bundle holding
            // only agentName and title fails at userId with the "missing" message.
            val __agentName : String?
            if (bundle.containsKey("agentName")) {
                __agentName = bundle.getString("agentName")
                if (__agentName == null) {
                    throw IllegalArgumentException("Argument \"agentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentName\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // Order follows the constructor: agentName, title, userId.
            return MyTeamSingleAgentArgs(__agentName, __title, __userId)
        }
    }
}
