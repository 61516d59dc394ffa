/*
 * Shared helper the widgets call to choose fonts. setFace reads an asset path from the Typeface
 * styleable and hands it to setTypography, which loads each asset once and then reuses it;
 * setDefaultFont sets the platform default font.
 */
package com.alvatia.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.alvatia.App
import com.alvatia.R

object TypefaceUtil {

    fun setFace(view: TextView, context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Typeface)

        if (array != null) {
            // Index 0 is the first attribute in the Typeface styleable; a missing value falls back
            // to App.DEFAULT_FONT.
            val typefaceAssetPath = array.getString(0) ?: App.DEFAULT_FONT
            TypefaceUtil.setTypography(view, context, typefaceAssetPath)
            // Recycled only after the string has been read, since the array cannot be used
            // afterwards.
            array.recycle()
        }
    }

    // Loaded typefaces are cached in App.typefaces by asset path
    fun setTypography(view: TextView, context: Context, typefaceAssetPath: String) {
        val typeface: Typeface
        if (App.typefaces.containsKey(typefaceAssetPath)) {
            typeface = App.typefaces[typefaceAssetPath]!!
        } else {
            // A path that is not a font asset makes createFromAsset throw, so nothing is cached
            // for it.
            typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath)
            App.typefaces.put(typefaceAssetPath, typeface)
        }
        view.setTypeface(typeface)
    }

    fun setDefaultFont(view: TextView) {
        val typeface = Typeface.DEFAULT
        view.setTypeface(typeface)
    }

}
