/*
 * Shows a timeout screen with close and logout buttons. onCreate logs an analytics event, then
 * places an optional showString extra: text containing "clear" in any case becomes the title and
 * blanks the message, and any other text replaces the message. Close only finishes the activity,
 * while logout wipes the app's user data and restarts at SplashActivity.
 */
package com.alvatia.TimeOut

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

class HMACTimeOutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hmactime_out)
        App.getAllAnalytics()!!.logEvent("Time Out Screen")
        if (intent.hasExtra("showString")) {
            // hasExtra can be true with a null value, and the !! then throws.
            val stringExtra = intent.getStringExtra("showString")!!

            // For example, "Session Cleared" lowers to "session cleared", so it becomes the title
            // and the message is emptied.
            if (stringExtra.toLowerCase().contains("clear")) {
                val typefaceTextView = findViewById<TypefaceTextView>(R.id.timeOut_title)
                typefaceTextView.text = stringExtra
                val typefaceTextView2 = findViewById<TypefaceTextView>(R.id.timeOut_message)
                typefaceTextView2.text = ""
            } else {
                findViewById<TypefaceTextView>(R.id.timeOut_message).text = stringExtra
            }
        }
        onClicks()
    }

    fun onClicks() {
        findViewById<ImageView>(R.id.timeOut_close).setOnClickListener { finish() }
        findViewById<TypefaceButton>(R.id.timeOut_logout).setOnClickListener { logout() }
    }

    fun logout() {
        // API 19 is where ActivityManager.clearApplicationUserData became available; older
        // versions fall back to Utils.clearApplicationData.
        if (Build.VERSION.SDK_INT >= 19) {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            startActivity(Intent(this, SplashActivity::class.java))
        } else {
            Utils.clearApplicationData(this)
        }
    }
}
