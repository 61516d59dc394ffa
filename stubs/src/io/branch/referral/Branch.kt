// Stands in for Branch (io.branch.referral.Branch, the Branch deep-link/attribution SDK), an analytics service that
// is not used here: one instance per process holding the application context; nothing is sent.
package io.branch.referral

import android.content.Context

class Branch private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: Branch? = null

        @JvmStatic
        fun getAutoInstance(context: Context): Branch {
            synchronized(Branch::class.java) {
                return instance ?: Branch(context.applicationContext ?: context).also { instance = it }
            }
        }
    }
}
