package com.alvatia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignupLoginTest {

    @Test
    fun freshInstallStartsOnTheSignUpScreen() {
        val activity = AppHost.launch().get()
        AppHost.waitUntil { AppHost.nav(activity).currentDestination?.id == R.id.signupFragment }
        assertEquals(R.id.signupFragment, AppHost.nav(activity).currentDestination?.id)
    }
}
