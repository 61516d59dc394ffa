package com.alvatia

import android.app.Activity
import android.widget.TextView
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.AppHost.waitUntil
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The sales/BA home: its bootstrap, drawer and task groups, logged in as the seeded BA agent. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BAHomeTest {

    private fun home(): Activity = AppHost.logInBA()

    private fun drawer(activity: Activity) = activity.findViewById<NavigationView>(R.id.navigationView)

    @Test
    fun homeBootstrapFillsTheDrawerAndLoadsTitlesAndCities() {
        val activity = home()
        assertTrue(activity is BA_Home_Activity)
        val holder = BA_Data_Holder.getHolder()
        waitUntil { holder.pinCodeList != null && holder.agentTitlesList != null && drawer(activity).menu.findItem(R.id.nav_uploadWetsign).isVisible }
        assertEquals(listOf("Bengaluru", "Mysuru", "Chennai"), holder.pinCodeList)
        assertEquals(listOf("Campus Ambassador", "Area Manager"), holder.agentTitlesList!!.map { it.configValue })
        val header = drawer(activity).getHeaderView(0)
        assertEquals("Sales Lead", header.findViewById<TextView>(R.id.nav_view_header_user_name).text.toString())
        assertEquals("SALE1003", header.findViewById<TextView>(R.id.nav_view_header_referral_code).text.toString())
        // The agent was asked to upload its wet-signed agreement: the drawer offers that, and no other status.
        assertEquals(false, drawer(activity).menu.findItem(R.id.ba_verification_pending).isVisible)
    }
}
