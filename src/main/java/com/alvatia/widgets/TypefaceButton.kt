/*
 * Button that uses the app font when the stored locale is "en" and the platform default font
 * otherwise. Every constructor clears the transformation method, so any all-caps transformation
 * from a style is removed and the label shows as written.
 */
package com.alvatia.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.alvatia.App

class TypefaceButton : AppCompatButton {

    constructor(context: Context) : super(context) {
       if(App.pm!!.getlocale()== "en"){
           TypefaceUtil.setTypography(this, context,App.DEFAULT_FONT)
       } else{
           TypefaceUtil.setDefaultFont(this)
       }
        transformationMethod = null
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if(App.pm!!.getlocale()== "en"){
            TypefaceUtil.setFace(this, context, attrs)
            // Applied after setFace, so App.DEFAULT_FONT overrides the attribute's font here,
            // while the three-argument constructor keeps the attribute's choice.
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else{
            TypefaceUtil.setDefaultFont(this)
        }
        transformationMethod = null
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if(App.pm!!.getlocale()== "en"){
            TypefaceUtil.setFace(this, context, attrs)
        }else{
            TypefaceUtil.setDefaultFont(this)
        }
        transformationMethod = null

    }
}
