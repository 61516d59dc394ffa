package com.alvatia

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The recovery task list and what it offers, logged in as the seeded collector. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecoveryTasksTest {

    private fun texts(activity: Activity) = AppHost.screenTexts(activity)

    @Test
    fun pendingTabListsTodaysCollectionTasks() {
        val activity = AppHost.logIn()
        AppHost.waitUntil { "Ravi Kumar" in texts(activity) }
        println(texts(activity))
        assertTrue("Meena Iyer" in texts(activity))
    }
}
