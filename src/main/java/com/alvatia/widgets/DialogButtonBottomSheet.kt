/*
 * Builds a confirmation bottom sheet in code from the arguments set by newInstance: a title, an
 * optional message, an optional one-line field and two borderless buttons at the end edge. The
 * buttons only forward to the connected listener, which decides whether to dismiss; with no
 * listener they do nothing. After every edit the field's text is copied, trimmed, into typed, so
 * the listener can read it through editText or getEditText during a click. The listener and typed
 * live only in this instance and are not saved in the arguments.
 */
package com.alvatia.widgets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title, a message, an optional text field and a negative and a positive
 * button, which call the listener given to connectListener. The typed text stays readable through
 * getEditText after the sheet is dismissed.
 */
class DialogButtonBottomSheet : BottomSheetDialogFragment() {

    private var myListener: ButtonOnClickListener? = null
    /**
     * A rebuilt field is filled from this value, so a view recreated within the same instance
     * shows the last entry.
     */
    private var typed: String = ""

    /** The text typed into the field; empty when the sheet has no field or nothing was typed. */
    val editText: String
        /**
         * The property's default getter would be named getEditText and clash with the function
         * below, so on the JVM it is renamed editTextValue; both return typed.
         */
        @JvmName("editTextValue") get() = typed

    fun getEditText(): String = typed

    fun connectListener(onClickListener: ButtonOnClickListener) {
        myListener = onClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        // A sheet made without newInstance has no arguments; the empty bundle gives an empty
        // title, no message and no field.
        val args = arguments ?: Bundle()
        val padding = dp(16)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val title = TextView(context)
        title.text = args.getString(TITLE).orEmpty()
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        root.addView(title)

        val messageText = args.getString(MESSAGE).orEmpty()
        if (messageText.isNotEmpty()) {
            val message = TextView(context)
            message.text = messageText
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            message.setPadding(0, padding / 2, 0, 0)
            root.addView(message)
        }

        if (args.getBoolean(SHOW_EDIT_TEXT)) {
            val field = EditText(context)
            field.setSingleLine()
            field.setText(typed)
            field.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The text is trimmed on every change, so "  abc " reads back as "abc" while
                    // the field itself keeps the spaces.
                    typed = s?.toString()?.trim().orEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            root.addView(field, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        // Gravity.END puts the row at the trailing edge, with negative first and positive last.
        buttons.gravity = Gravity.END
        buttons.setPadding(0, padding, 0, 0)
        // The three-argument constructor applies the theme's borderless button style.
        val negative = Button(context, null, android.R.attr.borderlessButtonStyle)
        negative.text = args.getString(NEGATIVE).orEmpty()
        negative.setOnClickListener { myListener?.onNegativeClick() }
        val positive = Button(context, null, android.R.attr.borderlessButtonStyle)
        positive.text = args.getString(POSITIVE).orEmpty()
        positive.setOnClickListener { myListener?.onPositiveClick() }
        buttons.addView(negative)
        buttons.addView(positive)
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    /**
     * Converts dp to pixels by screen density and truncates: 16 dp at density 3 gives 48 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    interface ButtonOnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val SHOW_EDIT_TEXT = "show edit text"

        /** An empty message is not shown; showEditText adds a one-line text field above the buttons. */
        fun newInstance(title: String, message: String, positive: String, negative: String, showEditText: Boolean = false): DialogButtonBottomSheet {
            val sheet = DialogButtonBottomSheet()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            args.putString(POSITIVE, positive)
            args.putString(NEGATIVE, negative)
            args.putBoolean(SHOW_EDIT_TEXT, showEditText)
            sheet.arguments = args
            return sheet
        }
    }
}
