/*
 * Auto-complete text field that picks its font from the stored locale and reports typing analytics
 * when focus leaves it. Each constructor applies the app font only when App.pm reports "en",
 * otherwise the platform default, then creates a ListenerTextChange for this view and attaches it
 * as a text watcher. App.pm must be set before any instance is built, or the !! throws.
 */
package com.alvatia.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.alvatia.App
import com.alvatia.util.ListenerTextChange

class TypefaceAutoCompleteText : AppCompatAutoCompleteTextView {

    /**
     * Assigned in every constructor; onFocusChanged reads it, so any new constructor must assign
     * it too or the first loss of focus throws.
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
            // The font comes from the layout's Typeface attribute, falling back to
            // App.DEFAULT_FONT when that attribute is absent.
            TypefaceUtil.setFace(this, context, attrs)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
        listenerTextChange = ListenerTextChange(context, this)
        addTextChangedListener(listenerTextChange)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (App.pm!!.getlocale() == "en") {
            // setTypography runs after setFace, so App.DEFAULT_FONT replaces whatever font the
            // attribute named.
            TypefaceUtil.setFace(this, context, attrs)
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
        listenerTextChange = ListenerTextChange(context, this)
        addTextChangedListener(listenerTextChange)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Only the focus-lost transition sends data, and only after the superclass has handled the
        // change.
        if (!focused) {
            listenerTextChange.sendTypingDataAnalytics()
        }
    }
}
