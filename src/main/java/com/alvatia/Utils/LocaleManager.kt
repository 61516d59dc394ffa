/*
 * Keeps one app-wide language choice in the default shared preferences and applies it to a
 * context. setLocale lowercases and stores the language code. wrapContext then pushes the current
 * locale into the JVM default and into the context's configuration, and wraps the result. A new
 * language therefore takes effect only on the next wrapContext call.
 */
package com.alvatia.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager

import java.util.Locale

class LocaleManager private constructor(val context: Context) {

    private val PREFS_LANG_KEY = "prefs_theme_key"
    private val DEFAULT_LANG = "en"
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read once when the singleton is built; after that only setLocale changes it.
     */
    var currentLocal: Locale = Locale(prefs.getString(PREFS_LANG_KEY,DEFAULT_LANG))
        private set


    fun setLocale(language: String) {
        val targetLocale = language.toLowerCase()
        currentLocal = Locale(targetLocale)
        prefs.edit().putString(PREFS_LANG_KEY, targetLocale).apply()
    }

    fun wrapContext(): ContextWrapper {
        val lang = currentLocal.language
        var context = context
        val res = context.resources
        val configuration = res.configuration
        // An empty language leaves both the context and the default locale untouched.
        if (lang != "") {
            val locale = Locale(lang)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
            } else {
                configuration.locale = locale
            }
            // From API 17 a new context carrying the changed configuration is returned; older
            // versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLayoutDirection(locale)
                context = context.createConfigurationContext(configuration)
            } else {
                context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            }
        }
        return ContextWrapper(context)
    }

    // Shared instance of LocaleManager
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LocaleManager? = null

        /**
         * Only the first caller's context is kept; contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): LocaleManager {
            if (instance == null) instance = LocaleManager(context)
            return instance ?: throw NullPointerException()
        }
    }
}
