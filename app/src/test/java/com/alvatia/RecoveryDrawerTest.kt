package com.alvatia

import android.app.Activity
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The recovery side's drawer and the screens it and the task list open, as the seeded collector. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecoveryDrawerTest {

    private fun header(activity: Activity) = activity.findViewById<NavigationView>(R.id.nav_view_recovery).getHeaderView(0)

    @Test
    fun profileFillsTheDrawerHeaderAndPrefs() {
        val activity = AppHost.logIn()
        AppHost.waitUntil { header(activity).findViewById<TextView>(R.id.agent_name).text.isNotEmpty() }
        assertEquals("TEST1001", header(activity).findViewById<TextView>(R.id.agent_email).text.toString())
        assertEquals("TEST1001", App.preferenceManager.referral_code)
    }
}
