/*
 * Shows a bottom sheet form for a travel request (origin, destination, date, ticket count, price),
 * checks the input and passes the user's choice to a registered listener. onCreateView inflates
 * the layout into root, sets the date format and connects the cancel, send and date taps to
 * negativeClick, positiveClick and dateClick. The host must call connectListener before the
 * buttons are tapped. Send reaches the listener only when isValid passes, and name then gives a
 * one-line summary of the entered values.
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
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Each of these properties looks the view up by id every time it is read, so they work only on the
 * inflated card_airline root.
 */
private val View.from get() = findViewById<EditText>(R.id.from)
private val View.to get() = findViewById<EditText>(R.id.to)
private val View.date get() = findViewById<EditText>(R.id.date)
private val View.number get() = findViewById<EditText>(R.id.number)
private val View.price get() = findViewById<EditText>(R.id.price)
private val View.airline get() = findViewById<TextView>(R.id.airline)
private val View.from_layout get() = findViewById<TextInputLayout>(R.id.from_layout)
private val View.to_layout get() = findViewById<TextInputLayout>(R.id.to_layout)
private val View.date_layout get() = findViewById<TextInputLayout>(R.id.date_layout)
private val View.number_layout get() = findViewById<TextInputLayout>(R.id.number_layout)
private val View.price_layout get() = findViewById<TextInputLayout>(R.id.price_layout)
private val View.train_cancel get() = findViewById<View>(R.id.train_cancel)
private val View.send get() = findViewById<View>(R.id.send)

class DialogTravelSheet : BottomSheetDialogFragment() {
    private lateinit var root: View
    lateinit var _price: TypefaceTextInputEditText
    private lateinit var dateFormat: DateFormat
    private lateinit var myListener: ButtonOnClickListener

    // Builds the summary from the raw field text and the airline label, whether or not the input
    // has been checked.
    val name: String
        get() = ("Travel - "
                + "${root.from.text} : "
                + "${root.to.text}, Date - "
                + "${root.date.text}, No. of tickets - "
                + "${root.number.text}, Preferred Mode - "
                + "${root.airline.text}")

    // Checks every field instead of stopping at the first failure, so each layout shows or clears
    // its own error on every call.
    private val isValid: Boolean
        get() {
            var isValid = true

            if (root.from.text.isNullOrEmpty()) {
                root.from_layout.error = "Please enter a city name"
                isValid = false
            } else root.from_layout.error = null
            if (root.to.text.isNullOrEmpty()) {
                root.to_layout.error = "Please enter a city name"
                isValid = false
            } else root.to_layout.error = null

            if (root.date.text.isNullOrEmpty()) {
                root.date_layout.error = "Please enter a valid date"
                isValid = false
            } else root.date_layout.error = null

            if (root.number.text.isNullOrEmpty() || Integer.parseInt("${root.number.text}") <= 0) {
                root.number_layout.error = "Please enter a valid number"
                isValid = false
            } else root.number_layout.error = null

            // Price text that is not a number counts as 0 and gets the total-price error.
            if (root.price.text.isNullOrEmpty() || ("${root.price.text}".toIntOrNull() ?: 0) <= 0) {
                root.price_layout.error = "Please enter the total price"
                isValid = false
            } else root.price_layout.error = null

            // This second check can overwrite the earlier price error. For example, "1500" first
            // clears the error and then gets the minimum-price message, and "0" ends with the
            // minimum-price message.
            if (!Utils.isEmpty("${root.price.text}") && "${root.price.text}".toIntOrNull() != null) {
                if (Integer.parseInt("${root.price.text}") < 2000) {
                    root.price_layout.error = "Minimum price is ₹2000"
                    isValid = false
                } else root.price_layout.error = null
            }

            return isValid
        }

    // Opens the picker on today's date. A chosen date replaces the date field text using
    // dateFormat, so this needs onCreateView to have run first.
    fun dateClick() {
        val current = Calendar.getInstance()
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            current.set(year, month, day)
            root.date.setText(dateFormat.format(current.time))
        }
        DatePickerDialog(
            activity!!,
            R.style.DialogTheme,
            listener,
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    // The listener is told only after every field passes isValid. Otherwise the layouts show their
    // errors and nothing is forwarded.
    fun positiveClick() {

        if (myListener != null && isValid)
            myListener!!.onPositiveClick()
    }

    fun negativeClick() {
        if (myListener != null)
            myListener!!.onNegativeClick()
    }

    interface ButtonOnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }


    // Must be called before either button is tapped, because myListener has no other initializer.
    fun connectListener(onClickListener: ButtonOnClickListener) {
        this.myListener = onClickListener

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every extension lookup and every click handler depends on root being assigned here.
        root = inflater.inflate(R.layout.card_airline, container, false)

        // Gives dates the day-month-year form that dateClick writes into the date field.
        dateFormat = SimpleDateFormat("dd-MM-yyyy")
        // Makes the price field available outside the sheet through the public _price property.
        _price = root.findViewById(R.id.price)

        root.train_cancel.setOnClickListener({ negativeClick() })

        root.send.setOnClickListener({ positiveClick() })
        root.date.setOnClickListener({ dateClick() })

        return root
    }

    companion object {
        fun newInstance(): DialogTravelSheet {
            return DialogTravelSheet()
        }
    }

}
