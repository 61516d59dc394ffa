/*
 * Loads one font from the app's assets on first request and keeps it in a process-wide map, so
 * later calls return the same Typeface without reading the asset again.
 */
package com.alvatia.widgets.ProgressBar

import android.content.Context
import android.graphics.Typeface

object FontManager {
    private val mFontCache = HashMap<String, Typeface>()
    private var FONTAWESOME = "fonts/fontawesome-webfont.ttf"

    fun getTypeface(context: Context): Typeface {
        var typeface = mFontCache[FONTAWESOME]

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.assets, FONTAWESOME)
            mFontCache[FONTAWESOME] = typeface
        }
        return typeface!!
    }
}
