// Stands in for BugReporting (com.instabug.bug.BugReporting, the bug-report part of the Instabug SDK), which no
// registry here serves: the settings are kept for this process; no report is made or sent.
package com.instabug.bug

object BugReporting {
    private var invocationOptions = IntArray(0)
    private var shakingThreshold = 350

    @JvmStatic
    fun setInvocationOptions(vararg options: Int) {
        invocationOptions = options.copyOf()
    }

    @JvmStatic
    fun setShakingThreshold(threshold: Int) {
        shakingThreshold = threshold
    }
}
