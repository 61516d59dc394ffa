/*
 * Swaps in a locale-wrapped context before the activity attaches its base context, so strings and
 * resources resolve in the chosen language from the start. A subclass that overrides
 * attachBaseContext has to call super to keep this.
 */
package com.alvatia.ui.activities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alvatia.Utils.LocaleManager

/**
 * Base of the plain (non-MVVM) activities: they show in the language the user chose.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.getInstance(newBase).wrapContext())
    }
}
