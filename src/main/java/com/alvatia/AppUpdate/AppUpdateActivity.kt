/*
 * Shows the update prompt. It injects its dependencies, logs the screen visit and the current
 * version to analytics, and shows the stored update-points text. "Do it later" only finishes the
 * activity, while the update button passes this activity and a fixed package name to
 * Utils.updateApp.
 */
package com.alvatia.AppUpdate

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvatia.App
import com.alvatia.R
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class AppUpdateActivity : AppCompatActivity() {

    lateinit var mActivity: Activity

    @Inject
    lateinit var mProductClient: ProductClient

    @Inject
    lateinit var pm: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)
        // Kept so the update button's click listener can pass the activity to Utils.updateApp.
        mActivity = this

        // Must run before pm is read below, or the lateinit field throws.
        App.appComponent!!.inject(this)
        App.allAnalytics!!.visitedScreen("Update App Screen")
        App.allAnalytics!!.appUpdate(Utils.getAppVersionNumber())

        val updateAppUpdatePoints: TypefaceTextView = findViewById(R.id.updateApp_updatePoints)
        val points = pm!!.appUpdatePoint
        updateAppUpdatePoints.setText(points)
        findViewById<TypefaceTextView>(R.id.updateApp_do_it_later).setOnClickListener { this.finish() }

        findViewById<TypefaceButton>(R.id.updateApp_update).setOnClickListener { Utils.updateApp(mActivity, "com.alvatia.totalrecallapp") }
    }
}
