/*
 * Watches an edit field, records every post-edit value with all whitespace stripped, and later
 * hands the collected values to the app-wide analytics object, labelled with the field's tag. Each
 * afterTextChanged call appends one snapshot, so the list grows with every keystroke until
 * sendTypingDataAnalytics runs and clears it.
 */
package com.alvatia.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.AutoCompleteTextView
import android.widget.EditText
import com.alvatia.App
import com.alvatia.widgets.TypefaceTextInputEditText

class ListenerTextChange : TextWatcher {

    internal var mEdittextview: EditText
    private val userTypingData = ArrayList<String>()
    private var mContext: Context

    constructor(context: Context, edittext: AutoCompleteTextView) {
        mContext = context
        mEdittextview = edittext
    }

    constructor(context: Context, edittext: TypefaceTextInputEditText) {
        mContext = context
        mEdittextview = edittext
    }

    override fun afterTextChanged(s: Editable) {
        // Whitespace is removed everywhere, not only at the ends, so "a b\n" is stored as "ab".
        userTypingData.add(s.toString().replace("\\s+".toRegex(), ""))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }


    fun sendTypingDataAnalytics() {
        if (userTypingData != null && userTypingData.size > 0) {

            try {
                // If allAnalytics is null or userTyping throws, the exception is caught before the
                // clear, so the list is kept and resent on the next call.
                App.allAnalytics!!.userTyping(
                    if (mEdittextview.tag != null) mEdittextview.tag.toString() else "",
                    userTypingData
                )
                userTypingData.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
