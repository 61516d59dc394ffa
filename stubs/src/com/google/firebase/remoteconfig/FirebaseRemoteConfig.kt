// Stands in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which no registry
// here serves. There is no config server: the values are the app's local defaults file,
// res/xml/remote_config_defaults.xml (Firebase's own defaults format), read once from the running application;
// fetch() succeeds at once with nothing new, so activateFetched() has nothing to apply.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context?) {

    private val values = HashMap<String, String>()

    init {
        if (context != null) setDefaults(com.alvatia.R.xml.remote_config_defaults)
    }

    /** Adds the key/value entries of a defaults XML resource (<defaultsMap><entry><key/><value/></entry>...). */
    fun setDefaults(resourceId: Int) {
        val parser = (context ?: return).resources.getXml(resourceId)
        try {
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            val k = key
                            if (k != null) synchronized(values) { values[k] = value ?: "" }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
    }

    fun fetch(): Task<Void> = Tasks.forResult(null)

    fun fetch(cacheExpirationSeconds: Long): Task<Void> = fetch()

    /** Nothing newer than the defaults is ever fetched, so there is nothing to activate. */
    fun activateFetched(): Boolean = false

    fun getString(key: String?): String = synchronized(values) { values[key] } ?: DEFAULT_VALUE_FOR_STRING

    fun getDouble(key: String?): Double = getString(key).trim().toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    fun getLong(key: String?): Long = getString(key).trim().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getBoolean(key: String?): Boolean = getString(key).trim().lowercase() in TRUE_VALUES

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_LONG = 0L
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per process, reading the defaults of the running application. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            synchronized(FirebaseRemoteConfig::class.java) {
                instance?.let { return it }
                val application: Context? = ActivityThread.currentApplication()
                // Before the application exists there are no defaults to read, so nothing is kept.
                return FirebaseRemoteConfig(application).also { if (application != null) instance = it }
            }
        }
    }
}
