// Stands in for CrashlyticsCore (com.crashlytics.android.core.CrashlyticsCore, the core of the Crashlytics kit),
// which no registry here serves: log lines and logged exceptions go to logcat, tagged with the user identifier;
// no report leaves the device.
package com.crashlytics.android.core

import android.util.Log

class CrashlyticsCore {

    @Volatile
    private var user: String? = null

    fun setUserIdentifier(identifier: String?) {
        user = identifier
    }

    fun log(msg: String?) {
        log(Log.DEBUG, null, msg)
    }

    fun log(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: TAG, prefix() + (msg ?: ""))
    }

    fun logException(throwable: Throwable?) {
        if (throwable == null) return
        Log.println(Log.WARN, TAG, prefix() + Log.getStackTraceString(throwable))
    }

    private fun prefix(): String = user?.let { "[$it] " } ?: ""

    private companion object {
        const val TAG = "Crashlytics"
    }
}
