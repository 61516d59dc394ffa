// Stands in for Crashlytics (com.crashlytics.android.Crashlytics, the Fabric crash-reporting kit), which no
// registry here serves: nothing is sent anywhere; log lines and logged exceptions go to logcat.
package com.crashlytics.android

import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric
import io.fabric.sdk.android.Kit

class Crashlytics : Kit() {

    @JvmField
    val core = CrashlyticsCore()

    companion object {
        private val fallback by lazy { Crashlytics() }

        /** The kit started through Fabric.with, or a process-wide one when Fabric was not started. */
        @JvmStatic
        fun getInstance(): Crashlytics = Fabric.getKit(Crashlytics::class.java) ?: fallback

        @JvmStatic
        fun log(msg: String?) {
            getInstance().core.log(msg)
        }

        @JvmStatic
        fun log(priority: Int, tag: String?, msg: String?) {
            getInstance().core.log(priority, tag, msg)
        }

        @JvmStatic
        fun logException(throwable: Throwable?) {
            getInstance().core.logException(throwable)
        }
    }
}
