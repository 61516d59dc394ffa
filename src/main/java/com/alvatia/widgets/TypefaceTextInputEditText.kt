/*
 * Material text input field that picks its font from the stored locale and sends typing analytics
 * when it loses focus. Each constructor sets the app font for "en" and the platform default
 * otherwise, then builds a ListenerTextChange around this view and registers it as a text watcher.
 * The same listener instance collects the text changes and later sends the data in onFocusChanged.
 */
package com.alvatia.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText
import com.alvatia.App
import com.alvatia.util.ListenerTextChange

class TypefaceTextInputEditText : TextInputEditText {

    /**
     * Assigned in every constructor; onFocusChanged reads it, so it must be set before the view
     * can lose focus.
     */
    internal lateinit var listenerTextChange: ListenerTextChange

    constructor(context: Context) : super(context) {
        if (App.pm!!.getlocale() == "en") {
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
        listenerTextChange = ListenerTextChange(context, this)
        addTextChangedListener(listenerTextChange)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (App.pm!!.getlocale() == "en") {
            // The Typeface attribute chooses the font here, with App.DEFAULT_FONT when the
            // attribute is missing.
            TypefaceUtil.setFace(this, context, attrs)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
        listenerTextChange = ListenerTextChange(context, this)
        addTextChangedListener(listenerTextChange)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (App.pm!!.getlocale() == "en") {
            TypefaceUtil.setFace(this, context, attrs)
            // Running after setFace, this replaces the attribute's font with App.DEFAULT_FONT.
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
        listenerTextChange = ListenerTextChange(context, this)
        addTextChangedListener(listenerTextChange)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Gaining focus sends nothing; only losing it flushes the collected typing data.
        if (!focused) {
            listenerTextChange.sendTypingDataAnalytics()
        }
    }
}
