/*
 * Receives page results: each string splits at its first colon, so "a:b:c" gives key "a" and
 * message "b:c", with missing parts sent as empty strings to the Leegality activity.
 */
package com.alvatia.Leegality

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * The activity passed in must be a Leegality, because response casts it before forwarding.
 */
class WebAppInterface(private val activity: Activity) {
    // data comes from the page as "key:message"
    @JavascriptInterface
    fun response(data: String) {
        (activity as Leegality).sendResponse(data.split(":".toRegex(), 2).dropLastWhile  { it.isEmpty() }.toTypedArray().getOrElse(0) { "" }, data.split(":".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray().getOrElse(1) { "" })
    }
}
