/*
 * Open text view base that picks its font from the stored locale. Only the one-argument
 * constructor clears the transformation method.
 */
package com.alvatia.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.alvatia.App

/**
 * Text view that applies the app typeface when the locale is English.
 */
open class TypefaceTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        if(App.pm!!.getlocale()== "en"){
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        }else{
            TypefaceUtil.setDefaultFont(this)
        }
        transformationMethod = null
    }

    /**
     * defStyle defaults to 0, so a two-argument inflation applies no default style attribute.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle) {
        if(App.pm!!.getlocale()== "en"){
            TypefaceUtil.setFace(this, context, attrs)
        }else{
            TypefaceUtil.setDefaultFont(this)
        }
    }
}
