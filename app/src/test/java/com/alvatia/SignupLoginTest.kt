package com.alvatia

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.TextView
import com.alvatia.AppHost.awaitScreen
import com.alvatia.AppHost.click
import com.alvatia.AppHost.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast

/** The app's start and its first job, sign-up and login, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignupLoginTest {

    private fun start(): Activity = AppHost.launch().get().also { awaitScreen(it, R.id.signupFragment) }

    private fun enterNumber(activity: Activity, mobile: String) {
        type(activity, R.id.trSignUp_number, mobile)
        click(activity, R.id.trSignUp_next)
    }

    /** A known number and its password, up to the OTP screen. */
    private fun logInUpToOtp(activity: Activity, mobile: String, password: String) {
        enterNumber(activity, mobile)
        awaitScreen(activity, R.id.loginFragment)
        type(activity, R.id.agent_password, password)
        click(activity, R.id.log_in)
        awaitScreen(activity, R.id.progressFragment)
    }

    @Test
    fun freshInstallStartsOnTheSignUpScreen() {
        val activity = start()
        assertEquals(R.id.signupFragment, AppHost.nav(activity).currentDestination?.id)
        // The app read the device's id at start (its location uploads carry it).
        assertEquals("5a1e5f0rr0b0001", App.ANDROID_ID)
    }

    @Test
    fun newNumberSignsUpThroughBasicInfoPasswordAndOtp() {
        val activity = start()
        enterNumber(activity, "9000000007")
        awaitScreen(activity, R.id.basicInfoFragment)
        type(activity, R.id.user_name, "Asha Rao")
        type(activity, R.id.user_email, "asha.rao@example.com")
        click(activity, R.id.gender_female)
        click(activity, R.id.enter_number_continue)
        awaitScreen(activity, R.id.createPasswordFragment)
        type(activity, R.id.trCreatePassword_password, "Field@2024")
        click(activity, R.id.trCreatePassword_next)
        awaitScreen(activity, R.id.progressFragment)
        AppHost.fillOtp(activity, AppHost.backend.lastOtp("9000000007")!!)
        awaitScreen(activity, R.id.permissionFragment)
        assertEquals("Asha Rao", App.preferenceManager.fullname)
    }

    @Test
    fun knownNumberLogsInWithPasswordAndOtp() {
        val activity = start()
        logInUpToOtp(activity, "9000000001", "Collect@123")
        // The password waiting for the OTP is in no preferences file.
        assertFalse("Collect@123" in activity.getSharedPreferences("redcarpet", 0).all.values)
        AppHost.fillOtp(activity, AppHost.backend.lastOtp("9000000001")!!)
        awaitScreen(activity, R.id.permissionFragment)
        // No "UserName" argument reaches the screen: its heading stays empty.
        assertEquals("", activity.findViewById<TextView>(R.id.user_name_welcome).text.toString())
        // From Android 13 on, the shared storage permissions are never granted; the rest lets the agent in.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(activity, R.id.permission_acceptAndContinue)
        awaitScreen(activity, R.id.taskCommonFragment)
    }

    @Test
    fun agentWithoutAReferralCodeLogsIn() {
        val agent = AppHost.backend.agents["9000000001"]!!
        val code = agent.referralCode
        agent.referralCode = null
        try {
            val activity = start()
            logInUpToOtp(activity, "9000000001", "Collect@123")
            AppHost.fillOtp(activity, AppHost.backend.lastOtp("9000000001")!!)
            awaitScreen(activity, R.id.permissionFragment)
        } finally {
            agent.referralCode = code
        }
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndStaysOnLogin() {
        val activity = start()
        enterNumber(activity, "9000000001")
        awaitScreen(activity, R.id.loginFragment)
        type(activity, R.id.agent_password, "Wrong@123")
        click(activity, R.id.log_in)
        AppHost.waitUntil { "Incorrect password" in AppHost.screenTexts(activity) }
        assertEquals(R.id.loginFragment, AppHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun numberOfWrongLengthIsRefusedOnTheSignUpScreen() {
        val activity = start()
        enterNumber(activity, "900000")
        AppHost.waitUntil { activity.getString(R.string.enter_valid_number) in AppHost.screenTexts(activity) }
        assertEquals(R.id.signupFragment, AppHost.nav(activity).currentDestination?.id)
    }

    @Test
    fun wrongOtpIsRefusedAndLeavesTheAgentLoggedOut() {
        val activity = start()
        logInUpToOtp(activity, "9000000001", "Collect@123")
        val otp = AppHost.backend.lastOtp("9000000001")!!
        AppHost.fillOtp(activity, if (otp == "000000") "111111" else "000000")
        AppHost.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid OTP Entry" }
        assertNull(App.preferenceManager.agentKey)
    }
}
