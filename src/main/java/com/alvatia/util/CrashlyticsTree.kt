/*
 * Forwards Timber log calls of priority WARN and above to Crashlytics once the tree is planted.
 */
package com.alvatia.util

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

/**
 * Timber tree for release logging: warnings and errors go to Crashlytics as log lines, and their
 * throwables as logged (non-fatal) exceptions. Verbose, debug and info lines are dropped.
 */
class CrashlyticsTree : Timber.Tree() {

    /**
     * Timber asks this before building the message, so lower priorities cost no formatting and
     * never reach log.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Crashlytics.log(priority, tag, message)
        if (t != null) Crashlytics.logException(t)
    }
}
