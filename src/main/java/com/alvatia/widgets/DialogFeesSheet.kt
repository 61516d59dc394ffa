/*
 * A bottom-sheet form that collects a name, an ID number, a fees type and a price, then reports a
 * send or cancel press to a registered ButtonOnClickListener. onCreateView inflates the layout
 * into root and wires the send, cancel and type views to positiveClick, negativeClick and
 * typeClick. Every method that reads fields needs onCreateView to have run first. connectListener
 * must be called before either button is pressed. Send reaches the listener only after isValid
 * passes, and the host can then read the entry through getName, _name and _price.
 */
package com.alvatia.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.alvatia.R
import com.alvatia.util.Utils

class DialogFeesSheet : BottomSheetDialogFragment() {

    /**
     * Set only by connectListener; reading it before that throws.
     */
    private lateinit var myListener: ButtonOnClickListener
    private lateinit var root: View

    /**
     * Choices shown by the type popup; a popup position is used directly as an index into this
     * array.
     */
    private val fees_type = arrayOf("Academic", "Tuition", "Hostel", "Other")

    /**
     * Checks every field instead of stopping at the first failure, so each bad field shows its own
     * error and good fields get theirs cleared; returns true only if all checks pass.
     */
    private fun isValid(): Boolean {
        var valid = true
        if (root.findViewById<TypefaceTextInputEditText>(R.id.name).text.isNullOrEmpty()) {
            valid = false
            root.findViewById<TextInputLayout>(R.id.name_layout).error = "Please enter a name"
        } else {
            root.findViewById<TextInputLayout>(R.id.name_layout).error = null
        }
        if(root.findViewById<TypefaceTextInputEditText>(R.id.roll_no).text.isNullOrEmpty()) {
            valid = false
            root.findViewById<TextInputLayout>(R.id.roll_no_layout).error = "Please enter a valid ID No."
        } else {
            root.findViewById<TextInputLayout>(R.id.roll_no_layout).error = null
        }
        if(root.findViewById<TypefaceTextInputEditText>(R.id.type).text.isNullOrEmpty()) {
            valid = false
            root.findViewById<TextInputLayout>(R.id.type_layout).error = "Please enter a valid type"
        } else {
            root.findViewById<TextInputLayout>(R.id.type_layout).error = null
        }
        // Non-numeric text counts as 0 here, so "abc" and "0" both fail with the total-price
        // message.
        if (root.findViewById<TypefaceTextInputEditText>(R.id.price).text.isNullOrEmpty() || (root.findViewById<TypefaceTextInputEditText>(R.id.price).text.toString().toIntOrNull() ?: 0) <= 0) {
            valid = false
            root.findViewById<TextInputLayout>(R.id.price_layout).error = "Please enter the total price"
        } else {
            root.findViewById<TextInputLayout>(R.id.price_layout).error = null
        }
        // An empty price keeps the error set above
        if (!Utils.isEmpty(root.findViewById<TypefaceTextInputEditText>(R.id.price).text.toString()) && root.findViewById<TypefaceTextInputEditText>(R.id.price).text.toString().toIntOrNull() != null) {
            if (root.findViewById<TypefaceTextInputEditText>(R.id.price).text.toString().toInt() < 2000) {
                valid = false
                root.findViewById<TextInputLayout>(R.id.price_layout).error = "Minimum price is ₹2000"
            } else {
                root.findViewById<TextInputLayout>(R.id.price_layout).error = null
            }
        }
        return valid
    }

    fun typeClick() {
        // context!! and activity!! throw if the fragment is not attached, so this must run only
        // while the sheet is shown.
        val type = ListPopupWindow(context!!)
        type.setAdapter(ArrayAdapter(activity!!, R.layout.spinner_item, R.id.txt, fees_type))
        type.anchorView = root.findViewById<TypefaceTextInputEditText>(R.id.type)
        type.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Writes the chosen type into the field that isValid and getName read, then closes the
        // popup.
        type.setOnItemClickListener { _, _, position, _ ->
            root.findViewById<TypefaceTextInputEditText>(R.id.type).setText(fees_type[position])
            type.dismiss()
        }
        type.show()
    }

    fun getName(): String {
        // Joins the raw text of three fields without validation; name "A", ID "12" and type
        // "Hostel" give "Fees - A, ID NO. - 12, Fees Type - Hostel".
        return "Fees - " + root.findViewById<TypefaceTextInputEditText>(R.id.name).text.toString() + ", ID NO. - " + root.findViewById<TypefaceTextInputEditText>(R.id.roll_no).text.toString() + ", Fees Type - " + root.findViewById<TypefaceTextInputEditText>(R.id.type).text.toString()
    }
    fun negativeClick() {
        if (myListener != null) {
            myListener.onNegativeClick()
        }
    }
    fun positiveClick() {
        // Pressing send runs isValid, which sets or clears the error shown on each field.
        if (myListener != null && isValid()) {
            myListener.onPositiveClick()
        }
    }
    fun connectListener(onClickListener: ButtonOnClickListener) {
        myListener = onClickListener
    }

    companion object {
        /**
         * The caller must still call connectListener before the buttons are used.
         */
        fun newInstance(): DialogFeesSheet {
            return DialogFeesSheet()
        }
    }

    interface ButtonOnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // root has to be assigned here before any other method runs, since they all find views
        // through it.
        root = inflater.inflate(R.layout.card_fees, container, false)
        _price = root.findViewById(R.id.price)
        _name = root.findViewById(R.id.name)
        root.findViewById<TypefaceButton>(R.id.send).setOnClickListener { positiveClick() }
        root.findViewById<TypefaceTextView>(R.id.fees_cancel).setOnClickListener { negativeClick() }
        root.findViewById<TypefaceTextInputEditText>(R.id.type).setOnClickListener { typeClick() }
        return root
    }

    /**
     * Assigned in onCreateView; public so the host can read the name and price fields directly.
     */
    lateinit var _name: TypefaceTextInputEditText
    lateinit var _price: TypefaceTextInputEditText
}
