// Stands in for the Facebook core SDK's FacebookSdk (com.facebook:facebook-core), an ads/analytics service that is
// not used here: it keeps the application context once initialised and sends nothing.
package com.facebook

import android.content.Context

object FacebookSdk {
    @Volatile
    private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(context: Context?) {
        if (context != null) applicationContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null
}
