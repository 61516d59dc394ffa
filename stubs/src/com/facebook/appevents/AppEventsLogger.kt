// Stands in for the Facebook core SDK's AppEventsLogger (com.facebook:facebook-core), an ads/analytics service that
// is not used here: activating the app is logged to logcat; no event leaves the device.
package com.facebook.appevents

import android.app.Application
import android.util.Log
import com.facebook.FacebookSdk

class AppEventsLogger private constructor() {
    companion object {
        @JvmStatic
        fun activateApp(application: Application) {
            // The SDK requires sdkInitialize first and fails otherwise.
            check(FacebookSdk.isInitialized()) { "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first." }
            Log.d("AppEventsLogger", "app activated: ${application.packageName}")
        }
    }
}
