/*
 * Edit text that picks its font from the stored locale, passes Back presses seen before the input
 * method to an optional listener, and turns off autofill on one API level. With attributes,
 * setFace reads the Typeface attribute; the three-argument form then overrides it with
 * App.DEFAULT_FONT. The listener is attached after construction through setbackPressListener.
 */
package com.alvatia.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import com.alvatia.App

import timber.log.Timber

/**
 * Edit text that applies the app typeface when the locale is English.
 */
class TypefaceEditText : AppCompatEditText {
    /**
     * Null until setbackPressListener is called; while null, Back events pass through without a
     * callback.
     */
    private var backPressListener: BackPressListener? = null

    constructor(context: Context) : super(context) {
        if (App.pm!!.getlocale() == "en") {
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (App.pm!!.getlocale() == "en") {
            TypefaceUtil.setFace(this, context, attrs)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (App.pm!!.getlocale() == "en") {
            TypefaceUtil.setFace(this, context, attrs)
            TypefaceUtil.setTypography(this, context, App.DEFAULT_FONT)
        } else {
            TypefaceUtil.setDefaultFont(this)
        }
    }

    /**
     * Runs before the input method sees the key, so Back is caught even while the soft keyboard is
     * up; the event is then passed to dispatchKeyEvent and its result returned.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        Timber.d("Key Code: " + event.keyCode.toString())
        // The action is not checked, so the listener runs for both the down and the up event of
        // one press.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            backPressListener?.onbackPressed()
        }
        return super.dispatchKeyEvent(event)
    }

    fun setbackPressListener(backPressListener: BackPressListener) {
        this.backPressListener = backPressListener
    }



    override fun getAutofillType(): Int {
        // Only API level 26 exactly reports AUTOFILL_TYPE_NONE; every other level keeps the
        // superclass value.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            return AUTOFILL_TYPE_NONE
        else
            return super.getAutofillType()

    }

    interface BackPressListener {
        fun onbackPressed()
    }
}
