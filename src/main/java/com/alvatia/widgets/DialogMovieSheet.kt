/*
 * Shows a bottom sheet form for a movie booking with name, theatre, date, show time, ticket count
 * and total price fields. The hosting code creates it with newInstance and registers a
 * ButtonOnClickListener through connectListener before the user can tap a button. The send button
 * runs isValid, which marks each field's input layout with an error or clears it, and calls
 * onPositiveClick only when every check passes. The host can then read getName for a summary line,
 * or read the public _name and _price fields.
 */
package com.alvatia.widgets

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.R
import com.alvatia.util.Utils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class DialogMovieSheet : BottomSheetDialogFragment() {
    /**
     * Lateinit, so connectListener must run before either button is tapped or reading it throws.
     */
    private lateinit var myListener: ButtonOnClickListener
    private lateinit var root: View
    private lateinit var dateFormat: DateFormat

    /**
     * Assigned in onCreateView, so _name and _price can only be read once the view exists.
     */
    lateinit var _name: com.alvatia.widgets.TypefaceTextInputEditText
    lateinit var _price: com.alvatia.widgets.TypefaceTextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because isValid, dateClick and getName all look up their fields through
        // this view.
        root = inflater.inflate(R.layout.card_movie, container, false)

        _name = root.findViewById(R.id.name)
        _price = root.findViewById(R.id.price)

        // Fixes the text written into the date field, for example day 5 of zero-based month 2
        // becomes "05-03-" followed by the four-digit year.
        dateFormat = SimpleDateFormat("dd-MM-yyyy")

        // Tapping the date field opens a picker rather than relying on typing.
        root.findViewById<com.alvatia.widgets.TypefaceButton>(R.id.send).setOnClickListener{ positiveClick() }
        root.findViewById<com.alvatia.widgets.TypefaceTextView>(R.id.movie_cancel).setOnClickListener{ negativeClick() }
        root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.date).setOnClickListener { dateClick() }

        return root
    }
    /**
     * Runs every check without stopping at the first failure, so all invalid fields show errors at
     * once and the result is their combined outcome.
     */
    private fun isValid(): Boolean {
        var b = true
        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.name).text.isNullOrEmpty())) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.name_layout).error = "Please enter a movie name"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.name_layout).error = null

        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.theatre).text.isNullOrEmpty())) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.theatre_layout).error = "Please enter a theatre/mall name"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.theatre_layout).error = null

        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.date).text.isNullOrEmpty())) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.date_layout).error = "Please enter a valid date"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.date_layout).error = null

        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.time).text.isNullOrEmpty())) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.time_layout).error = "Please enter a show time"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.time_layout).error = null

        // The ticket count must be a positive whole number; "0" is flagged here.
        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.number).text.isNullOrEmpty()) || root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.number).text.toString().toInt() <= 0) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.number_layout).error = "Please enter a valid number"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.number_layout).error = null

        // A price that does not parse falls back to 0 and is flagged, for example "abc" gives 0,
        // which fails the positive check.
        if ((root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.price).text.isNullOrEmpty()) || (root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.price).text.toString().toIntOrNull() ?: 0) <= 0) {
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.price_layout).error = "Please enter the total price"
            b = false
        } else
            root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.price_layout).error = null

        // An empty price keeps the error set above
        if (!Utils.isEmpty(root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.price).text.toString()) && root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.price).text.toString().toIntOrNull() != null) {
            // Overrides the error or cleared state set just above: "1500" passes the positive
            // check but ends here with the minimum price error, while "2500" leaves no error.
            if (root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.price).text.toString().toInt() < 2000) {
                root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.price_layout).error = "Minimum price is ₹2000"
                b = false
            } else
                root.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.price_layout).error = null
        }

        return b
    }

    fun dateClick() {
        // Starts at the current date, so the picker opens on today, and the listener reuses the
        // same Calendar to hold the chosen date.
        val c = Calendar.getInstance()

        // The picker's month is zero-based, as Calendar's is, so it is passed straight to the
        // Calendar set call.
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            c[year, monthOfYear] = dayOfMonth

            root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.date).setText(dateFormat.format(c.time))
        }

        // Needs the fragment to be attached, since it takes the activity as the dialog's context.
        DatePickerDialog(activity!!, R.style.DialogTheme, dateListener, c[Calendar.YEAR], c[Calendar.MONTH],
                c[Calendar.DAY_OF_MONTH]).show()
    }

    /**
     * Builds the summary from the current field text, for example "Movie - X, Theatre - Y,
     * Showtime - 7pm, No. Of Tickets - 2"; neither the date nor the price is included.
     */
    fun getName() = "Movie - " +
            root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.name).text.toString() +
            ", Theatre - " + root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.theatre).text.toString() +
            ", Showtime - " + root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.time).text.toString() +
            ", No. Of Tickets - " + root.findViewById<com.alvatia.widgets.TypefaceTextInputEditText>(R.id.number).text.toString()

    fun negativeClick() {
        myListener.onNegativeClick()
    }

    /**
     * The listener is told only after isValid passes; a failed check just leaves the errors shown
     * and the sheet open.
     */
    fun positiveClick() {
        if (myListener != null && isValid())
            myListener.onPositiveClick()
    }

    interface ButtonOnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    fun connectListener(onClickListener: ButtonOnClickListener) {
        myListener = onClickListener
    }

    companion object {
        fun newInstance(): DialogMovieSheet {
            return DialogMovieSheet()
        }
    }
}
