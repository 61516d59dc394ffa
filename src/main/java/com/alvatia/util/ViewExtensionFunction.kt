/*
 * Kotlin extension helpers that set and test view visibility, make an EditText read-only, and show
 * a snackbar from a fragment through its host activity.
 */
package com.alvatia.util

import android.view.View
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.alvatia.baseParents.ParentActivity

fun View.setGone(){
    this.visibility = View.GONE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * Hides the view at once and also returns a lambda that sets INVISIBLE again when it is invoked.
 */
fun View.setInvisible(): () -> Unit {
    this.visibility = View.INVISIBLE
    return { this.visibility = View.INVISIBLE }
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.isInvisible(): Boolean {
    return this.visibility == View.INVISIBLE
}

/**
 * true maps to VISIBLE and false maps to GONE, so this never sets INVISIBLE.
 */
fun View.setVisibility(visibility: Boolean){
    if (visibility)setVisible() else setGone()
}

fun EditText.setReadOnly(value: Boolean) {
    isFocusable = !value
    isFocusableInTouchMode = !value
}

/**
 * The host activity must be a ParentActivity, or the cast throws.
 */
fun Fragment.showParentSnackBar(@StringRes msgRes: Int = 0, msg: String = ""){
    (activity as ParentActivity).showSnackBar(msgRes, msg)
}
